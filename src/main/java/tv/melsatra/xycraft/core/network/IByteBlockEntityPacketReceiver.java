/*
 * Callback for anything that accepts a CBByteBlockEntityPacket through receivePacket.
 */
package tv.melsatra.xycraft.core.network;

import tv.melsatra.xycraft.core.network.packets.CBByteBlockEntityPacket;

public interface IByteBlockEntityPacketReceiver {

    void receivePacket(CBByteBlockEntityPacket packet);

}
