// Stand-in for the host (Minecraft 1.20.1 / Forge): a menu with slots, data slots and a carried stack; broadcast syncs both to the client's menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.f_38840_ = containerId;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    public ItemStack m_142621_() { return carried; }

    public void m_142503_(ItemStack stack) { carried = stack; }

    /**
     * Clicks do nothing in this stub; the real menu moves stacks between slots and the carried
     * stack.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {}

    public void m_38946_() {
        Minecraft mc = Minecraft.m_91087_();
        // Changes are copied straight into the local client player's open menu rather than sent as
        // packets.
        if (mc.f_91074_ == null || (mc.serverPlayer != null && mc.serverPlayer.f_36096_ != this)) return;
        AbstractContainerMenu client = mc.f_91074_.f_36096_;
        if (client == this || client.f_38840_ != f_38840_) return;
        for (int i = 0; i < Math.min(f_38839_.size(), client.f_38839_.size()); i++) client.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_().m_41777_());
        for (int i = 0; i < Math.min(dataSlots.size(), client.dataSlots.size()); i++) client.dataSlots.get(i).m_6422_(dataSlots.get(i).m_6501_());
    }
}
