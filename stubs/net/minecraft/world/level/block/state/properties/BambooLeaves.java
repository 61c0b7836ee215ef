// Stand-in for the host (Minecraft 1.20.1 / Forge): bamboo leaf sizes.
package net.minecraft.world.level.block.state.properties;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum BambooLeaves implements StringRepresentable {
    NONE, SMALL, LARGE;

    @Override
    public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
}
