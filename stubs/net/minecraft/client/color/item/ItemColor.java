// Stand-in for the host (Minecraft 1.20.1 / Forge): item tint handler.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor {
    int m_92671_(ItemStack stack, int index);
}
