package tv.melsatra.xycraft.core.utils.container;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * A fixed number of item slots. Subclasses narrow what each slot accepts and how much it holds.
 */
public class ItemContainer {
    private final ItemStack[] stacks;

    public ItemContainer(int size) {
        stacks = new ItemStack[size];
        // Every slot starts as the shared empty stack rather than null. get returns null only if
        // null was passed to set.
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    public int size() {
        return stacks.length;
    }

    public ItemStack get(int slot) {
        // There is no range check; a slot outside 0 to size - 1 throws
        // ArrayIndexOutOfBoundsException.
        return stacks[slot];
    }

    public void set(int slot, ItemStack stack) {
        // set does not consult isValid or getMaxStackSize; callers apply those limits.
        stacks[slot] = stack;
    }

    public boolean isValid(int slot, ItemStack stack) {
        return true;
    }

    public int getMaxStackSize(int slot) {
        return 64;
    }

    /**
     * Decides, per slot, what an item handler over the container may insert and extract.
     */
    public interface ItemHandlerBehavior {
        boolean canInsert(int slot, ItemStack stack);

        boolean canExtract(int slot);
    }
}
