/*
 * Exposes an ItemContainer through Forge's IItemHandlerModifiable, with an ItemHandlerBehavior
 * deciding which slots may take or give items. Sizes, limits and validity come from the container.
 * insertItem and extractItem add the behavior's canInsert and canExtract checks, and they call set
 * only when simulate is false. setStackInSlot writes straight through with neither check.
 */
package tv.melsatra.xycraft.core.utils.container;

import com.google.common.base.Preconditions;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.NotNull;

public class ItemContainerToItemHandlerAdapter implements IItemHandlerModifiable {

    private final ItemContainer                   inventory;
    private final ItemContainer.ItemHandlerBehavior behavior;

    public ItemContainerToItemHandlerAdapter(ItemContainer inventory, ItemContainer.ItemHandlerBehavior behavior) {
        this.inventory = inventory;
        this.behavior = behavior;
    }

    @Override
    public int getSlots() {
        return inventory.size();
    }

    @Nonnull
    @Override
    public ItemStack getStackInSlot(int slot) {
        Objects.checkIndex(slot, getSlots());
        return inventory.get(slot);
    }

    @Nonnull
    @Override
    public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        Preconditions.checkElementIndex(slot, getSlots());
        ItemStack currentStack = inventory.get(slot);
        // If m_41619_ is false for the slot's stack and the two stacks can't stack, the input is
        // refused whole and the same object goes back to the caller.
        if (!currentStack.m_41619_() && !ItemHandlerHelper.canItemStacksStack(currentStack, stack)){
            return stack;
        }
        // Here the slot's contents come only from the input, so validity and behavior are judged
        // on the input stack itself.
        if (currentStack.m_41619_()) {
            if (!inventory.isValid(slot, stack)) {
                return stack;
            }
            if (!behavior.canInsert(slot, stack)) {
                return stack;
            }
            // Past the slot's limit, only the limit goes in and the rest comes back.
            int limit = Math.min(inventory.getMaxStackSize(slot), stack.m_41741_());
            if (stack.m_41613_() > limit) {
                ItemStack inserted = stack.m_41777_();
                inserted.m_41764_(limit);
                if (!simulate) {
                    inventory.set(slot, inserted);
                }
                ItemStack leftover = stack.m_41777_();
                leftover.m_41774_(limit);
                return leftover;
            }
            if (!simulate) {
                inventory.set(slot, stack);
            }
            return ItemStack.f_41583_;
        }
        if (!behavior.canInsert(slot, stack)) {
            return stack;
        }

        // Room is capped by both the resident item's own limit and the slot limit: maxSize 64,
        // currentSize 60 and 10 offered give inserted = min(4, 10) = 4, while Math.max keeps an
        // overfull slot at 0 rather than negative.
        int maxSize = Math.min(currentStack.m_41741_(), inventory.getMaxStackSize(slot));
        int currentSize = currentStack.m_41613_();
        int inserted = Math.max(0, Math.min(maxSize - currentSize, stack.m_41613_()));

        ItemStack newStack = currentStack.m_41777_();
        newStack.m_41769_(inserted);

        // Validity is judged on the merged result rather than on the input; a rejection returns
        // the input unchanged and writes nothing.
        if (!inventory.isValid(slot, newStack)) {
            return stack;
        }

        if (!simulate) {
            inventory.set(slot, newStack);
        }

        ItemStack leftover = stack.m_41777_();
        leftover.m_41774_(inserted);
        return leftover;
    }

    @Nonnull
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        Objects.checkIndex(slot, getSlots());

        // Behavior is checked before the slot is read, so a blocked slot answers
        // ItemStack.f_41583_ whatever it holds.
        if (!behavior.canExtract(slot)) {
            return ItemStack.f_41583_;
        }

        ItemStack currentStack = inventory.get(slot);
        if (currentStack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        if (simulate) {
            return currentStack.m_41777_().m_41620_(amount);
        }
        // The real path splits amount off into extracted and writes the remainder, held in
        // leftover, back through set.
        ItemStack leftover = currentStack.m_41777_();
        ItemStack extracted = leftover.m_41620_(amount);
        inventory.set(slot, leftover);
        return extracted;
    }

    @Override
    public int getSlotLimit(int slot) {
        Objects.checkIndex(slot, getSlots());
        return inventory.getMaxStackSize(slot);
    }

    @Override
    public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
        Objects.checkIndex(slot, getSlots());
        return inventory.isValid(slot, stack) && behavior.canInsert(slot, stack);
    }

    @Override
    public void setStackInSlot(int slot, @NotNull ItemStack stack) {
        Objects.checkIndex(slot, getSlots());
        inventory.set(slot, stack);
    }
}
