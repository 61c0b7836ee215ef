/*
 * Tells a client that the entity with id playerId now has color value, sent as two integers. On
 * the client main thread it looks the id up in the current Level and returns quietly if nothing is
 * found. Otherwise it sets the color on that entity's ColorCapability, if the entity has one.
 * SBColorChangePacket broadcasts this packet after a player changes color.
 */
package tv.melsatra.xycraft.core.network.packets;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.LazyOptional;

import tv.melsatra.xycraft.core.content.CoreCapabilities;
import tv.melsatra.xycraft.core.content.capabilities.player.ColorCapability;
import tv.melsatra.xycraft.core.network.Packet;
import tv.melsatra.xycraft.core.utils.serialization.BinarySerializer;
import tv.melsatra.xycraft.core.utils.serialization.Serializer;

public record CBColorSyncPacket(int playerId, int value) implements Packet.ClientBound {
    public static final BinarySerializer<CBColorSyncPacket> Codec = BinarySerializer.ofType(
            CBColorSyncPacket::new,
            CBColorSyncPacket::playerId, Serializer.INTEGER, CBColorSyncPacket::value, Serializer.INTEGER
    );

    @Override
    public void handle(Context context) {
        context.enqueueMainThread(() -> {
            Entity entity = context.player().m_9236_().m_6815_(playerId());
            // The id may not resolve on this client, so a null result ends the handler before any
            // capability lookup.
            if (entity == null) {
                return;
            }
            LazyOptional<ColorCapability> provider = entity.getCapability(CoreCapabilities.Player.Color);
            provider.ifPresent(given -> given.setColor(value));
        });
    }
}
