// Stand-in for the host (Minecraft 1.20.1 / Forge): a menu with slots and a carried stack; broadcast syncs to the client's menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.f_38840_ = containerId;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public ItemStack m_142621_() { return carried; }

    public void m_142503_(ItemStack stack) { carried = stack; }

    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {}

    public void m_38946_() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || (mc.serverPlayer != null && mc.serverPlayer.f_36096_ != this)) return;
        AbstractContainerMenu client = mc.f_91074_.f_36096_;
        if (client == this || client.f_38840_ != f_38840_) return;
        for (int i = 0; i < Math.min(f_38839_.size(), client.f_38839_.size()); i++) f_38839_.get(i).copyToClient(client.f_38839_.get(i));
    }
}
