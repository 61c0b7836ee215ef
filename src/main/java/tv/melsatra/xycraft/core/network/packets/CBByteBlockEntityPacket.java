/*
 * Carries a block position and one byte from server to client. On the client's main thread it
 * hands the whole record to the block entity at that position, but only if that entity implements
 * IByteBlockEntityPacketReceiver; the receiver decides what the byte means.
 */
package tv.melsatra.xycraft.core.network.packets;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import tv.melsatra.xycraft.core.network.IByteBlockEntityPacketReceiver;
import tv.melsatra.xycraft.core.network.Packet;
import tv.melsatra.xycraft.core.utils.serialization.BinarySerializer;
import tv.melsatra.xycraft.core.utils.serialization.Serializer;

public record CBByteBlockEntityPacket(BlockPos pos,
                                      byte value) implements Packet.ClientBound {
    /**
     * Encodes pos first and then value; this order is the wire format, so sender and receiver must
     * both use this same codec.
     */
    public static final BinarySerializer<CBByteBlockEntityPacket> Codec
            = BinarySerializer.ofType(
            CBByteBlockEntityPacket::new,
            CBByteBlockEntityPacket::pos, Serializer.BLOCK_POS,
            CBByteBlockEntityPacket::value, Serializer.BYTE
    );

    @Override
    public void handle(Context context) {
        context.enqueueMainThread(() -> {
            Level level = context.player().m_9236_();
            // The block entity is only looked up when m_46749_ accepts pos; otherwise the packet
            // is dropped without any effect.
            if (level.m_46749_(pos)) {
                BlockEntity entity = level.m_7702_(pos);
                // Any other block entity, or none at all, also drops the packet silently.
                if (entity instanceof IByteBlockEntityPacketReceiver receiver) {
                    receiver.receivePacket(this);
                }
            }
        });
    }
}
