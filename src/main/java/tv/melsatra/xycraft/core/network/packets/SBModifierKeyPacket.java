/*
 * Reports to the server whether the client's modifier key is held by storing down in the sender's
 * ModifierKey capability on the main thread. If the player has no such capability, the packet does
 * nothing.
 */
package tv.melsatra.xycraft.core.network.packets;

import tv.melsatra.xycraft.core.content.CoreCapabilities;
import tv.melsatra.xycraft.core.network.Packet;
import tv.melsatra.xycraft.core.utils.serialization.BinarySerializer;
import tv.melsatra.xycraft.core.utils.serialization.Serializer;

public record SBModifierKeyPacket(boolean down) implements Packet.ServerBound {
    public static final BinarySerializer<SBModifierKeyPacket> Codec = BinarySerializer.ofType(
            SBModifierKeyPacket::new,
            SBModifierKeyPacket::down,
            Serializer.BOOLEAN);

    @Override
    public void handle(Context context) {
        context.enqueueMainThread(() -> context.player().getCapability(CoreCapabilities.Player.ModifierKey).ifPresent(given -> given.setDown(down())));
    }
}
