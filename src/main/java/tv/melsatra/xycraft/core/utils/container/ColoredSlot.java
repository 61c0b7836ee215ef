package tv.melsatra.xycraft.core.utils.container;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

/**
 * A slot drawn with a tint behind it. A color of 0 draws no tint.
 */
public class ColoredSlot extends Slot {
    private final int color;

    public ColoredSlot(Container container, int slot, int x, int y, int color) {
        super(container, slot, x, y);
        // The tint is fixed for the slot's life; there is no setter.
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
