// Stand-in for the host (Minecraft 1.20.1 / Forge): a player's own inventory menu (id 0, one slot per inventory index).
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
    public static final ResourceLocation f_39692_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

    public InventoryMenu(Player owner) {
        super(null, 0);
        // Slot i maps to inventory index i, unlike Minecraft's order with crafting slots first.
        for (int i = 0; i < owner.m_150109_().m_6643_(); i++) m_38897_(new Slot(owner.m_150109_(), i, 8 + i % 9 * 18, 84 + i / 9 * 18));
    }
}
