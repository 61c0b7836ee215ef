/*
 * Yields a packed int color, either from a stored raw value or from a dye color looked up through
 * ColorUtils.getColorFromDye.
 */
package tv.melsatra.xycraft.core.utils;

import net.minecraft.world.item.DyeColor;

public interface ColorSource {
    int getColor();

    record Arbitrary(int color) implements ColorSource {
        @Override
        public int getColor() {
            return color;
        }
    }

    record Dye(DyeColor color) implements ColorSource {
        @Override
        public int getColor() {
            return ColorUtils.getColorFromDye(color);
        }
    }
}
