/*
 * Changes the count of a ghost slot in the sender's open menu by a signed delta that comes from a
 * scroll. After bounds-checking the index, it ignores locked slots, non-ghost slots and stacks for
 * which m_41619_ is true. It then writes back a count clamped between 1 and the slot's m_6641_
 * value. BaseMenuUI computes the delta and applies the same clamp locally.
 */
package tv.melsatra.xycraft.core.network.packets;

import net.minecraft.world.inventory.Slot;

import tv.melsatra.xycraft.core.network.Packet;
import tv.melsatra.xycraft.core.utils.container.GhostSlot;
import tv.melsatra.xycraft.core.utils.serialization.BinarySerializer;
import tv.melsatra.xycraft.core.utils.serialization.Serializer;

public record SBGhostSlotScrollPacket(int slot,
                                      int amount) implements Packet.ServerBound {
    public static final BinarySerializer<SBGhostSlotScrollPacket> Codec = BinarySerializer.ofType(
            SBGhostSlotScrollPacket::new,
            SBGhostSlotScrollPacket::slot, Serializer.INTEGER,
            SBGhostSlotScrollPacket::amount, Serializer.INTEGER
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
                var stack = slot.m_7993_();
                if (!stack.m_41619_()) {
                    // Clamps to the range [1, m_6641_]. A count of 5 with amount -10 gives max(1,
                    // -5) = 1. A count of 60 with amount 8 and a limit of 64 gives 64. The count
                    // never drops below 1 this way.
                    stack.m_41764_(Math.max(1, Math.min(stack.m_41613_() + amount, slot.m_6641_())));
                    slot.m_5852_(stack);
                }
            }
        });
    }
}
