/*
 * Checks the block entity layer by placing the test machine with its item and driving the ticker
 * its block hands out for the machine's entity type. placeAndTick is shared by both tests: it
 * places at POS, fetches the entity and ticker, then sets the game time before each tick.
 * Repeating a time therefore tests that only one tick per game time counts. The data test attaches
 * one recording Sync to both the server and client copies and sends data through save, load,
 * update packet and removal, checking the hook order.
 */
package tv.melsatra.xycraft.core.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.LongStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.blocks.XyBlock;
import tv.melsatra.xycraft.core.content.blocks.entities.CoreBlockEntity;
import tv.melsatra.xycraft.core.content.blocks.entities.IDataSync;
import tv.melsatra.xycraft.core.content.blocks.entities.IPacketDataSync;
import tv.melsatra.xycraft.core.content.blocks.entities.ITickable;
import tv.melsatra.xytest.TestContent;
import tv.melsatra.xytest.TestMachine;

class BlockEntityTest {
    static final BlockPos POS = new BlockPos(2, 70, 2);

    static TestMachine placeAndTick(Level level, long... times) {
        var machine = TestContent.Machine;
        // The machine is placed through its item with a null player, so the block and entity come
        // from the normal placement path.
        machine.item().useOn(new UseOnContext(level, null, new ItemStack(machine), POS, Direction.UP));
        // The cast fails unless the entity at POS is a TestMachine.
        var entity = (TestMachine) level.m_7702_(POS);
        var state = level.m_8055_(POS);
        var ticker = ((XyBlock.WithEntity) state.m_60734_()).m_142354_(level, state, machine.<TestMachine>entity());
        for (long time : times) {
            // The time is set before each tick because the machine decides from the level's game
            // time whether this tick counts.
            level.setGameTime(time);
            ticker.tick(level, POS, state, entity);
        }
        return entity;
    }

    @Test
    void placedMachineTicksOncePerGameTimeOnItsSide() {
        var session = TestGame.join("ticking");
        // Times 0, 1, 1 and 2 record only "server 1" and "server 2": time 0 records nothing and
        // the repeated 1 is dropped.
        var server = placeAndTick(session.serverLevel, 0, 1, 1, 2);
        assertSame(TestContent.Machine.entity(), server.m_58903_());
        assertEquals(List.of("server 1", "server 2"), server.ticks);
        // On the client the two ticks at time 5 record once, tagged with the client side.
        assertEquals(List.of("client 5"), placeAndTick(session.clientLevel, 5, 5).ticks);
        // Over times 0–59, shouldTick with 4 and 20 passes once per 20-tick period, at 15, 35 and
        // 55.
        assertEquals(List.of(15L, 35L, 55L), LongStream.range(0, 60).filter(time -> {
            session.serverLevel.setGameTime(time);
            return ITickable.shouldTick(session.serverLevel, 4, 20);
        }).boxed().toList());
    }

    /**
     * Recording stub. save writes power 7 so the test can check that load receives it, and the
     * packet data carries sync 3.
     */
    static class Sync implements IDataSync, IPacketDataSync {
        final List<String> calls = new ArrayList<>();

        public void onLoad(CoreBlockEntity entity) { calls.add("onLoad"); }

        public void save(CoreBlockEntity entity, CompoundTag tag) { tag.m_128405_("power", 7); }

        public void load(CoreBlockEntity entity, CompoundTag tag) { calls.add("load " + tag.m_128451_("power")); }

        public void invalidate(CoreBlockEntity entity) { calls.add("invalidate"); }

        public CompoundTag getClientPacketData(CoreBlockEntity entity) {
            var tag = new CompoundTag();
            tag.m_128405_("sync", 3);
            return tag;
        }

        public void handleClientPacketData(CoreBlockEntity entity, CompoundTag data) { calls.add("sync " + data.m_128451_("sync")); }
    }

    @Test
    void dataHooksFollowSaveLoadSyncAndRemoval() {
        var session = TestGame.join("data");
        var server = placeAndTick(session.serverLevel);
        var client = placeAndTick(session.clientLevel);
        // With no Data attached, the machine gives no update packet and an empty update tag.
        assertNull(server.m_58483_());
        assertTrue(server.m_5995_().m_128456_());
        var sync = new Sync();
        server.Data = sync;
        client.Data = sync;
        // The order matters: onLoad on the server, then the client loads the server's saved tag,
        // then it handles the packet's tag, then removal. This gives the expected "onLoad", "load
        // 7", "sync 3", "invalidate".
        server.onLoad();
        client.m_142466_(server.m_187482_());
        client.handleUpdateTag(((ClientboundBlockEntityDataPacket) server.m_58483_()).m_131708_());
        // Replacing the block with air at POS is what must trigger invalidate.
        session.serverLevel.m_7731_(POS, Blocks.AIR.m_49966_(), 3);
        assertEquals(List.of("onLoad", "load 7", "sync 3", "invalidate"), sync.calls);
    }
}
