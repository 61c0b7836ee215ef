package tv.melsatra.xycraft.core.utils.container;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A slot that holds a copy of a stack, as a filter or template, rather than the stack itself. A
 * strict slot asks for an exact match; a locked slot ignores edits from the player.
 */
public class GhostSlot extends Slot implements LockableSlot {
    /**
     * Locked is fixed at construction.
     */
    private final boolean locked;
    /**
     * Strict starts false and changes only through setStrictInternal, which BaseMenu's data slot
     * calls when the menu syncs.
     */
    private boolean strict;

    public GhostSlot(Container container, int slot, int x, int y, boolean locked) {
        super(container, slot, x, y);
        this.locked = locked;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    public boolean isStrict() {
        return strict;
    }

    /**
     * Sets the flag without any other effect; callers mark the slot changed themselves.
     */
    public void setStrictInternal(boolean strict) {
        this.strict = strict;
    }

    @Override
    public void m_5852_(ItemStack stack) {
        // A copy is stored, so the caller keeps its own stack and later edits to it leave the
        // filter unchanged.
        super.m_5852_(stack.m_41777_());
    }
}
