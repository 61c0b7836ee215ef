// Stand-in for the host (Minecraft 1.20.1 / Forge): the fluid held at a position.
package net.minecraft.world.level.material;

import java.util.Objects;

import net.minecraft.tags.TagKey;
import net.minecraftforge.fluids.FluidType;

public final class FluidState {
    private final Fluid fluid;
    private final boolean falling;

    public FluidState(Fluid fluid, boolean falling) {
        this.fluid = fluid;
        this.falling = falling;
    }

    public Fluid m_76152_() { return fluid; }

    public boolean m_205070_(TagKey<Fluid> tag) { return fluid.m_205067_(tag); }

    public FluidType getFluidType() { return fluid.getFluidType(); }

    /**
     * Equality here is by fluid and falling flag; the game compares its shared state instances by
     * identity.
     */
    @Override
    public boolean equals(Object o) { return o instanceof FluidState f && f.fluid == fluid && f.falling == falling; }

    @Override
    public int hashCode() { return Objects.hash(fluid, falling); }

    @Override
    public String toString() { return "FluidState{" + fluid + (falling ? ", falling" : "") + "}"; }
}
