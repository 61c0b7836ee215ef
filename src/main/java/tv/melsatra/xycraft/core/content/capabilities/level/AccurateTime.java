/*
 * Provides a per-level tick count. When level.m_5776_() is true, of reads the count from the
 * level's Time capability; otherwise it returns level.m_46467_(). Handle holds that count, and its
 * onClientTick adds one to it at the start of each client tick.
 */
package tv.melsatra.xycraft.core.content.capabilities.level;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.event.TickEvent;

import tv.melsatra.xycraft.core.content.CoreCapabilities;
import tv.melsatra.xycraft.core.utils.Utils;

@AutoRegisterCapability
@FunctionalInterface
public interface AccurateTime {
    long getTime();

    public static long ofClient() {
        return of(Utils.getClientLevel());
    }

    public static long of(Level level) {
        // A level with no Time capability attached yields 0 rather than throwing.
        return level.m_5776_() ? level.getCapability(CoreCapabilities.Time).map(AccurateTime::getTime).orElse(0L) : level.m_46467_();
    }

    public static class Handle implements AccurateTime {
        private long _time;

        @Override
        public long getTime() {
            return _time;
        }

        public void tick() {
            _time += 1;
        }

        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Only the START phase counts, so each client tick adds exactly one and never two.
            if (event.phase == TickEvent.Phase.START) {
                var mc = Minecraft.m_91087_();
                var level = Utils.getClientLevel();
                // No tick is added while mc.m_91104_() is true, when there is no client level, or
                // when the capability is missing or is some other AccurateTime implementation.
                if (!mc.m_91104_() && level != null && level.getCapability(CoreCapabilities.Time).orElse(null) instanceof AccurateTime.Handle time) {
                    time.tick();
                }
            }
        }
    }
}
