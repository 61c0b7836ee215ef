/*
 * Forwards an opaque byte payload from a client to one component of the sender's open menu, picked
 * by an integer index. On the server main thread it calls BaseMenu.onMessage only when the open
 * menu is a BaseMenu; otherwise the packet is dropped. What the index and data mean is left
 * entirely to onMessage, including any range checks.
 */
package tv.melsatra.xycraft.core.network.packets;

import tv.melsatra.xycraft.core.network.Packet;
import tv.melsatra.xycraft.core.ui.BaseMenu;
import tv.melsatra.xycraft.core.utils.serialization.BinarySerializer;
import tv.melsatra.xycraft.core.utils.serialization.Serializer;

public record SBMenuComponentMessagePacket(int component,
                                           byte[] data) implements Packet.ServerBound {
    public static final BinarySerializer<SBMenuComponentMessagePacket> Codec = BinarySerializer.ofType(
            SBMenuComponentMessagePacket::new,
            SBMenuComponentMessagePacket::component, Serializer.INTEGER,
            SBMenuComponentMessagePacket::data, Serializer.BYTE_ARRAY);

    @Override
    public void handle(Context context) {
        context.enqueueMainThread(() -> {
            if (context.player().f_36096_ instanceof BaseMenu menu) {
                menu.onMessage(component(), data());
            }
        });
    }
}
