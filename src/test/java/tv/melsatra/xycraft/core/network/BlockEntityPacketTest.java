/*
 * Checks that a byte-valued block-entity packet from the server reaches the client-side block
 * entity at its position only when that entity implements IByteBlockEntityPacketReceiver. Receiver
 * records the byte it receives, and Holder places either a Receiver or a plain BlockEntity
 * depending on its flag. After one broadcast sets the recorded value, packets aimed at a plain
 * entity, an empty position and an out-of-range height must leave it unchanged.
 */
package tv.melsatra.xycraft.core.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.XyCore;
import tv.melsatra.xycraft.core.network.packets.CBByteBlockEntityPacket;

class BlockEntityPacketTest {
    static class Receiver extends BlockEntity implements IByteBlockEntityPacketReceiver {
        /**
         * -1 marks that nothing has arrived yet; the test only ever sends 5 and 6.
         */
        int received = -1;

        Receiver(BlockPos pos, BlockState state) {
            super(null, pos, state);
        }

        @Override
        public void receivePacket(CBByteBlockEntityPacket packet) {
            received = packet.value();
        }
    }

    static class Holder extends Block implements EntityBlock {
        final boolean receiver;

        Holder(boolean receiver) {
            super(BlockBehaviour.Properties.m_284310_());
            this.receiver = receiver;
        }

        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            // The flag chosen at construction decides whether this block's entity can take the
            // packet.
            return receiver ? new Receiver(pos, state) : new BlockEntity(null, pos, state);
        }
    }

    @Test
    void byteReachesReceiverOnClientOthersDropIt() {
        var s = TestGame.join("bytes");
        var pos = new BlockPos(1, 64, 1);
        var plain = new BlockPos(2, 64, 1);
        s.clientLevel.m_46597_(pos, new Holder(true).m_49966_());
        s.clientLevel.m_46597_(plain, new Holder(false).m_49966_());
        var receiver = (Receiver) s.clientLevel.m_7702_(pos);
        XyCore.Network.broadcast(s.serverLevel, pos, new CBByteBlockEntityPacket(pos, (byte) 5));
        // The value is checked right after broadcast returns, so delivery finishes within that
        // call.
        assertEquals(5, receiver.received);

        // The three targets are a block holding a plain BlockEntity, a position where nothing was
        // placed, and y = 400; each sends 6, so any delivery to the receiver would overwrite the
        // 5.
        for (var other : new BlockPos[] {plain, new BlockPos(3, 64, 1), new BlockPos(1, 400, 1)})
            XyCore.Network.send(s.serverPlayer, new CBByteBlockEntityPacket(other, (byte) 6));
        assertEquals(5, receiver.received);
    }
}
