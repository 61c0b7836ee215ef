/*
 * Handles a client's request to change its own color. On the server main thread it stores value in
 * the sender's ColorCapability and then broadcasts a CBColorSyncPacket carrying the sender's
 * m_19879_ id, so every client updates its copy.
 */
package tv.melsatra.xycraft.core.network.packets;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.util.LazyOptional;

import tv.melsatra.xycraft.core.XyCore;
import tv.melsatra.xycraft.core.content.CoreCapabilities;
import tv.melsatra.xycraft.core.content.capabilities.player.ColorCapability;
import tv.melsatra.xycraft.core.network.Packet;
import tv.melsatra.xycraft.core.utils.serialization.BinarySerializer;
import tv.melsatra.xycraft.core.utils.serialization.Serializer;

public record SBColorChangePacket(int value) implements Packet.ServerBound {
    public static final BinarySerializer<SBColorChangePacket> Codec = BinarySerializer.ofType(
            SBColorChangePacket::new,
            SBColorChangePacket::value, Serializer.INTEGER
    );

    @Override
    public void handle(Context context) {
        context.enqueueMainThread(() -> {
            ServerPlayer player = context.player();

            LazyOptional<ColorCapability> provider = player.getCapability(CoreCapabilities.Player.Color);
            if (provider.resolve().isPresent()) {
                // Only a ColorCapability.Handle receives the new value; any other implementation
                // is skipped here.
                if (provider.resolve().get() instanceof ColorCapability.Handle handle) {
                    handle.setColor(value);
                }
            }

            // The broadcast runs whether or not the capability was present or accepted the value,
            // so clients may be told a color the server did not store.
            XyCore.Network.broadcast(new CBColorSyncPacket(player.m_19879_(), value()));
        });
    }
}
