/*
 * Applies a client's click on a ghost slot of the sender's open menu on the server; BaseMenuUI is
 * what sends it. The slot index is bounds-checked against the menu's slot list, and locked or
 * non-ghost slots are ignored. With setCarried, the slot receives a stack derived from the item
 * the player holds, capped to the slot's limit. In every accepted case the strict flag is stored
 * and m_6654_ is called on the slot.
 */
package tv.melsatra.xycraft.core.network.packets;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import tv.melsatra.xycraft.core.network.Packet;
import tv.melsatra.xycraft.core.utils.container.GhostSlot;
import tv.melsatra.xycraft.core.utils.serialization.BinarySerializer;
import tv.melsatra.xycraft.core.utils.serialization.Serializer;

public record SBGhostSlotClickPacket(int slot, boolean setCarried,
                                     boolean strict) implements Packet.ServerBound {
    public static final BinarySerializer<SBGhostSlotClickPacket> Codec = BinarySerializer.ofType(
            SBGhostSlotClickPacket::new,
            SBGhostSlotClickPacket::slot, Serializer.INTEGER,
            SBGhostSlotClickPacket::setCarried, Serializer.BOOLEAN,
            SBGhostSlotClickPacket::strict, Serializer.BOOLEAN
    );

    @Override
    public void handle(Context context) {
        context.enqueueMainThread(() -> {
            AbstractContainerMenu menu = context.player().f_36096_;
            // The index comes from the client, so anything outside 0..size-1 is rejected before
            // get() could throw.
            if (slot() < 0 || slot() >= menu.f_38839_.size()) {
                return;
            }
            Slot slot = menu.f_38839_.get(slot());
            if (slot instanceof GhostSlot ghostSlot && !ghostSlot.isLocked()) {
                if (setCarried()) {
                    ItemStack carried = menu.m_142621_();
                    var newItem = carried.m_41777_();
                    // Caps newItem at the smaller of its own m_41613_ value and the slot's m_5866_
                    // limit for the carried stack. For example, 64 and 16 give 16.
                    newItem.m_41764_(Math.min(newItem.m_41613_(), slot.m_5866_(carried)));

                    slot.m_5852_(newItem);
                }
                // The strict flag is written even when setCarried is false, which is how a
                // strict-only toggle from the client is applied.
                ghostSlot.setStrictInternal(strict());
                slot.m_6654_();
            }
        });
    }
}
