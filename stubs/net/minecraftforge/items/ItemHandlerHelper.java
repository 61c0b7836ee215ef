// Stand-in for the host (Minecraft 1.20.1 / Forge): item stack helpers.
package net.minecraftforge.items;

import java.util.Objects;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {}

    /**
     * Capabilities are not compared here, unlike Forge.
     */
    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        return !a.m_41619_() && !b.m_41619_() && a.m_41720_() == b.m_41720_() && Objects.equals(a.m_41783_(), b.m_41783_());
    }

}
