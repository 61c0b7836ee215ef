// Stand-in for the host (Minecraft 1.20.1 / Forge): one int of a menu's state that the menu's broadcast syncs to the client's menu.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    public abstract int m_6501_();

    public abstract void m_6422_(int value);
}
