// Stand-in for the host (Minecraft 1.20.1 / Forge): a screen over a container menu: layout, hovered slot, slot clicks, item tooltip.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_ = 8;
    protected int f_97731_;
    public final T f_97732_;
    public Slot f_97734_;
    public int f_97735_;
    public int f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        f_97732_ = menu;
        f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected void m_181908_() {
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        f_97734_ = findSlot(mouseX, mouseY);
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (f_97732_.m_142621_().m_41619_() && f_97734_ != null && f_97734_.m_6657_()) {
            ItemStack stack = f_97734_.m_7993_();
            graphics.m_280677_(f_96547_, m_280553_(stack), stack.m_150921_(), mouseX, mouseY);
        }
    }

    /**
     * Gives one line, the item's registry name, where Minecraft builds the item's full tooltip
     * from its hover name and further lines.
     */
    protected List<Component> m_280553_(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.m_237113_(String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))));
        return lines;
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        Slot slot = findSlot(x, y);
        if (slot == null) return false;
        // Only pickup and button-2 clone clicks are sent here, and a click on no slot does
        // nothing; Minecraft also sends quick-move for shift-clicks and throw for clicks outside
        // the window.
        m_6597_(slot, slot.f_40219_, button, button == 2 ? ClickType.CLONE : ClickType.PICKUP);
        return true;
    }

    protected void m_6597_(Slot slot, int slotId, int button, ClickType type) {
        f_97732_.m_150399_(slotId, button, type, Minecraft.m_91087_().f_91074_);
    }

    protected boolean m_6774_(int slotX, int slotY, int width, int height, double x, double y) {
        x -= f_97735_;
        y -= f_97736_;
        return x >= slotX - 1 && x < slotX + width + 1 && y >= slotY - 1 && y < slotY + height + 1;
    }

    private Slot findSlot(double x, double y) {
        for (Slot slot : f_97732_.f_38839_) {
            if (m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, x, y)) return slot;
        }
        return null;
    }
}
