package tv.melsatra.xycraft.core.utils;

import net.minecraft.world.item.DyeColor;

import org.joml.Vector3f;
import org.joml.Vector4f;

public class ColorUtils {
    /**
     * Splits 0xRRGGBB into components from 0 to 1; the alpha byte is ignored.
     */
    public static Vector3f convertRGBToComponents(int color) {
        // For example, 0x80FF8000 gives (1, 0.502, 0); the 0x80 byte is dropped.
        return new Vector3f((color >> 16 & 0xFF) / 255f, (color >> 8 & 0xFF) / 255f, (color & 0xFF) / 255f);
    }

    /**
     * Splits 0xAARRGGBB into x red, y green, z blue and w alpha, each from 0 to 1.
     */
    public static Vector4f convertRGBAToComponents(int color) {
        // The unsigned shift keeps alpha from 0 to 255. A signed shift would make 0xFF000000 give
        // -1/255. For example, 0x80000000 gives w of about 0.502.
        return new Vector4f((color >> 16 & 0xFF) / 255f, (color >> 8 & 0xFF) / 255f, (color & 0xFF) / 255f, (color >>> 24) / 255f);
    }

    /**
     * Inverse of convertRGBAToComponents. Components are clamped to 0..1 and rounded, so 0.5
     * becomes 128.
     */
    public static int convertComponentsToARGB(Vector4f color) {
        return toByte(color.w()) << 24 | toByte(color.x()) << 16 | toByte(color.y()) << 8 | toByte(color.z());
    }

    /**
     * Moves each component of current toward target by at most step, in place. Returns whether
     * anything moved.
     */
    public static boolean lerp(Vector4f current, Vector4f target, float step) {
        boolean changed = false;
        for (int i = 0; i < 4; i++) {
            float from = current.get(i);
            // The difference is clamped to the range -step to step. From 0.2 toward 1 with step
            // 0.25 the result is 0.45; from 0.9 it lands exactly on 1. A step of 0 moves nothing.
            float to = from + Math.max(-step, Math.min(step, target.get(i) - from));
            // This is an exact float comparison, so the method reports no change only once current
            // equals target.
            if (to != from) {
                current.setComponent(i, to);
                changed = true;
            }
        }
        return changed;
    }

    public static int getColorFromDye(DyeColor dye) {
        float[] components = dye.m_41068_();
        // Alpha is always forced to 0xFF; the dye's components are clamped and rounded like the
        // other conversions.
        return 0xFF000000 | toByte(components[0]) << 16 | toByte(components[1]) << 8 | toByte(components[2]);
    }

    private static int toByte(float component) {
        return Math.round(Math.max(0, Math.min(1, component)) * 255);
    }
}
