/*
 * Places a client-chosen ItemStack into a ghost slot of the sender's open menu, together with a
 * strict flag. The index is bounds-checked, and locked or non-ghost slots are ignored. The decoded
 * stack's count is reduced to the slot's m_5866_ limit before the slot receives it.
 */
package tv.melsatra.xycraft.core.network.packets;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import tv.melsatra.xycraft.core.network.Packet;
import tv.melsatra.xycraft.core.utils.container.GhostSlot;
import tv.melsatra.xycraft.core.utils.serialization.BinarySerializer;
import tv.melsatra.xycraft.core.utils.serialization.Serializer;

public record SBGhostSlotSetPacket(int slot, ItemStack stack,
                                   boolean strict) implements Packet.ServerBound {
    public static final BinarySerializer<SBGhostSlotSetPacket> Codec = BinarySerializer.ofType(
            SBGhostSlotSetPacket::new,
            SBGhostSlotSetPacket::slot, Serializer.INTEGER,
            SBGhostSlotSetPacket::stack, Serializer.ITEM_STACK,
            SBGhostSlotSetPacket::strict, Serializer.BOOLEAN
    );

    @Override
    public void handle(Context context) {
        context.enqueueMainThread(() -> {
            var slots = context.player().f_36096_.f_38839_;
            if (this.slot < 0 || this.slot >= slots.size()) {
                return;
            }
            Slot slot = slots.get(this.slot);
            if (slot instanceof GhostSlot ghostSlot && !ghostSlot.isLocked()) {
                // The decoded stack is changed in place and then handed to the slot, so the client
                // cannot exceed the slot's limit. A count of 64 against a limit of 1 becomes 1.
                stack.m_41764_(Math.min(stack.m_41613_(), slot.m_5866_(stack)));
                ghostSlot.setStrictInternal(strict());
                slot.m_5852_(stack);
            }
        });
    }
}
