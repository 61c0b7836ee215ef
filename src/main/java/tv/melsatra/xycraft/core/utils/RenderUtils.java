/*
 * Converts pixel counts to block units at 16 pixels per block, and derives looping animation time
 * from the level's AccurateTime.
 */
package tv.melsatra.xycraft.core.utils;

import net.minecraft.world.level.Level;

import tv.melsatra.xycraft.core.content.capabilities.level.AccurateTime;

public class RenderUtils {
    public static float getPixel(int pixels) {
        return pixels / 16f;
    }

    public static float getTime(Level level, float dimension, float speed, float offset) {
        // The time plus offset wraps at dimension × speed, and the result is then divided by
        // speed; for example, dimension 4, speed 2 and time 10 give 10 % 8 = 2, then 1.
        return (float) ((offset + AccurateTime.of(level)) % ((double) dimension * speed) / speed);
    }
}
