// Stand-in for the host (Minecraft 1.20.1 / Forge): a fluid kind (empty, water, or a mod's).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagManager;
import net.minecraft.world.level.LevelReader;
import net.minecraftforge.fluids.FluidType;

public abstract class Fluid {
    private FluidState defaultState;

    public FluidState m_76145_() {
        if (defaultState == null) defaultState = new FluidState(this, false);
        return defaultState;
    }

    public boolean m_205067_(TagKey<Fluid> tag) { return TagManager.contains(tag, this); }

    public boolean m_6212_(Fluid other) { return other == this; }

    /**
     * Every fluid gets tick delay 5 here, while the game's method is abstract.
     */
    public int m_6718_(LevelReader level) { return 5; }

    public FluidType getFluidType() { return Fluids.emptyType(); }
}
