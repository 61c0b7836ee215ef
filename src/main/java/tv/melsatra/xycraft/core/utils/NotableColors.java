/*
 * Named fixed colors usable both as a ColorSource and as serialized names: m_7912_ gives the
 * lowercased constant name and toString capitalizes it, so Creative yields "creative" and
 * "Creative".
 */
package tv.melsatra.xycraft.core.utils;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum NotableColors implements StringRepresentable, ColorSource {
    Creative(0xFF8800);

    public int Color;

    NotableColors(int color) {
        Color = color;
    }

    @Override
    public String toString() {
        return org.apache.commons.lang3.StringUtils.capitalize(this.m_7912_());
    }

    @Override
    public @NotNull String m_7912_() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public int getColor() {
        return Color;
    }
}
