// Stand-in for the host (Minecraft 1.20.1 / Forge): a fixed number of item stacks a slot reads and writes.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int index);

    void m_6836_(int index, ItemStack stack);

    default int m_6893_() { return 64; }

    /**
     * Does nothing by default here, while every Minecraft container must implement it.
     */
    default void m_6596_() {}
}
