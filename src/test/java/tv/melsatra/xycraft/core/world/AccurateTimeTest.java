/*
 * Posts client tick events on the Forge bus and checks that the per-level clock counts only START
 * ticks taken while the game is unpaused and a client level is set, while a server level reports
 * its game time directly.
 */
package tv.melsatra.xycraft.core.world;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.Test;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.capabilities.level.AccurateTime;
import tv.melsatra.xycraft.core.utils.RenderUtils;

class AccurateTimeTest {
    static void tick(TickEvent.Phase phase) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
    }

    @Test
    void clientTimeCountsUnpausedStartTicks() {
        var session = TestGame.join("clock");
        var mc = Minecraft.m_91087_();
        // These 25 START ticks are counted; the END tick and the paused START tick below must not
        // add to them.
        for (int i = 0; i < 25; i++) tick(TickEvent.Phase.START);
        tick(TickEvent.Phase.END);
        mc.paused = true;
        try {
            tick(TickEvent.Phase.START);
        } finally {
            mc.paused = false;
        }
        assertEquals(25, AccurateTime.of(session.clientLevel));
        // With the count at 25, the arguments 10, 2 and 0 are expected to give 2.5.
        assertEquals(2.5f, RenderUtils.getTime(session.clientLevel, 10, 2, 0));
        // The client level is cleared for one tick to show a tick without a level is skipped;
        // finally restores it so ofClient still reads 25.
        mc.f_91073_ = null;
        try {
            tick(TickEvent.Phase.START);
        } finally {
            mc.f_91073_ = session.clientLevel;
        }
        assertEquals(25, AccurateTime.ofClient());
        session.serverLevel.setGameTime(1000);
        assertEquals(1000, AccurateTime.of(session.serverLevel));
    }
}
