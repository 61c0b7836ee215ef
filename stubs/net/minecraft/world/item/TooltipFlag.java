// Stand-in for the host (Minecraft 1.20.1 / Forge): whether tooltips are advanced.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    TooltipFlag ADVANCED = () -> true;

    boolean m_7050_();
}
