/*
 * Declares a getter and setter pair for a ColorSource.
 */
package tv.melsatra.xycraft.core.content.blocks.entities;

import tv.melsatra.xycraft.core.utils.ColorSource;

public interface IColorData {
    ColorSource getColor();

    void setColor(ColorSource source);
}
