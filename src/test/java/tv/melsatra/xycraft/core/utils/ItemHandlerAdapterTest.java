/*
 * Checks ItemContainerToItemHandlerAdapter, which exposes an ItemContainer through insertItem,
 * extractItem and related handler methods, against a three-slot container with per-slot rules. The
 * container rejects one item kind in slot 1 and caps slot 0 at 64 and the others at 16. The
 * adapter's behaviour refuses stacks of 5 or more into slot 2 and all extraction from slot 1.
 * JUnit builds a new test object per method, so each test starts from empty slots, while the game
 * registry loads once in @BeforeAll.
 */
package tv.melsatra.xycraft.core.utils;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.utils.container.ItemContainer;
import tv.melsatra.xycraft.core.utils.container.ItemContainerToItemHandlerAdapter;

class ItemHandlerAdapterTest {
    final ItemContainer container = new ItemContainer(3) {
        @Override
        public boolean isValid(int slot, ItemStack stack) {
            // Only slot 1 rejects anything, and only the one item kind named here.
            return slot != 1 || stack.m_41720_() != Items.f_42747_;
        }

        @Override
        public int getMaxStackSize(int slot) {
            return slot == 0 ? 64 : 16;
        }
    };
    final ItemContainerToItemHandlerAdapter handler = new ItemContainerToItemHandlerAdapter(container, new ItemContainer.ItemHandlerBehavior() {
        public boolean canInsert(int slot, ItemStack stack) {
            // Counts 1 to 4 may enter slot 2; a stack of 5 is refused whole, not trimmed.
            return slot != 2 || stack.m_41613_() < 5;
        }

        public boolean canExtract(int slot) {
            return slot != 1;
        }
    });

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    static ItemStack dust(int count) {
        return new ItemStack(Items.f_42784_, count);
    }

    @Test
    void insertsIntoEmptyAndPartlyFilledSlotsAndExtracts() {
        assertTrue(handler.insertItem(0, dust(60), false).m_41619_());
        // 60 + 10 exceeds the 64 cap of slot 0, so 64 - 60 = 4 go in and 6 come back.
        var leftover = handler.insertItem(0, dust(10), false);
        assertEquals(6, leftover.m_41613_());
        assertEquals(64, handler.getStackInSlot(0).m_41613_());
        var out = handler.extractItem(0, 20, false);
        assertEquals(Items.f_42784_, out.m_41720_());
        assertEquals(20, out.m_41613_());
        assertEquals(44, handler.getStackInSlot(0).m_41613_());
        // Slot 1 caps at 16, so 20 inserted leave 4; after setStackInSlot puts 10 back, inserting
        // 10 again also returns 4 (10 + 10 - 16).
        assertEquals(4, handler.insertItem(1, dust(20), false).m_41613_());
        assertEquals(16, handler.getStackInSlot(1).m_41613_());
        handler.setStackInSlot(1, dust(10));
        assertEquals(4, handler.insertItem(1, dust(10), false).m_41613_());
        assertEquals(16, handler.getStackInSlot(1).m_41613_());
    }

    @Test
    void simulateChangesNothing() {
        assertTrue(handler.insertItem(0, dust(8), true).m_41619_());
        assertTrue(handler.getStackInSlot(0).m_41619_());
        handler.insertItem(0, dust(8), false);
        // Simulated insert and extract report results computed from the real 8 in the slot but
        // leave it at 8.
        assertTrue(handler.insertItem(0, dust(2), true).m_41619_());
        assertEquals(2, handler.extractItem(0, 2, true).m_41613_());
        assertEquals(8, handler.getStackInSlot(0).m_41613_());
    }

    @Test
    void refusalsLeaveSlotsAsTheyWere() {
        var totem = new ItemStack(Items.f_42747_);
        // A refused insert returns the very same stack object, which assertSame checks, and
        // isItemValid agrees with the refusal.
        assertSame(totem, handler.insertItem(1, totem, false));
        assertFalse(handler.isItemValid(1, totem));
        assertTrue(handler.getStackInSlot(1).m_41619_());
        var many = dust(5);
        assertSame(many, handler.insertItem(2, many, false));
        assertFalse(handler.isItemValid(2, many));
        handler.insertItem(2, dust(3), false);
        // Slot 2 already holds 3 dust, so a different item is refused even though its count of 1
        // passes the under-5 rule.
        assertSame(totem, handler.insertItem(2, totem, false));
        assertEquals(3, handler.getStackInSlot(2).m_41613_());

        handler.insertItem(1, dust(4), false);
        // Extraction from slot 1 is refused with an empty stack while its 4 items stay.
        assertTrue(handler.extractItem(1, 4, false).m_41619_());
        assertEquals(4, handler.getStackInSlot(1).m_41613_());
        // getSlotLimit reports the container's getMaxStackSize for each slot.
        assertEquals(64, handler.getSlotLimit(0));
        assertEquals(16, handler.getSlotLimit(1));
    }

    @Test
    void badSlotIndexThrows() {
        // Indexes 3 and -1 lie outside the three slots and throw IndexOutOfBoundsException rather
        // than returning an empty stack.
        assertThrows(IndexOutOfBoundsException.class, () -> handler.insertItem(3, dust(1), false));
        assertThrows(IndexOutOfBoundsException.class, () -> handler.extractItem(-1, 1, false));
        assertThrows(IndexOutOfBoundsException.class, () -> handler.getStackInSlot(3));
    }
}
