/*
 * Defines five fixed packed int colours whose top byte is 0xFF, each exposing its value through
 * getColor. m_7912_ gives the lowercase constant name, and toString capitalises that.
 */
package tv.melsatra.xycraft.core.content;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import tv.melsatra.xycraft.core.utils.ColorSource;

public enum CustomColors implements StringRepresentable, ColorSource {
    Blue(0xFF0064FF),
    Green(0xFF00FF00),
    Red(0xFFFF0000),
    Dark(0xFF1E1E1E),
    Light(0xFFFEFEFE);

    public int Color;

    CustomColors(int color)
    {
        Color = color;
    }

    @Override
    public String toString() {
        // Example: Blue yields "blue" from m_7912_, which becomes "Blue" here.
        return StringUtils.capitalize(m_7912_());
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
