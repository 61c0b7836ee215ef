// Stand-in for the host (Minecraft 1.20.1 / Forge): a mod's flowing fluid (source and flowing forms) with its fluid type.
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Supplier<? extends FluidType> fluidType;
    private final Supplier<? extends Fluid> still;
    private final Supplier<? extends Fluid> flowing;

    protected ForgeFlowingFluid(Properties properties) {
        this.fluidType = properties.fluidType;
        this.still = properties.still;
        this.flowing = properties.flowing;
    }

    @Override
    public FluidType getFluidType() { return fluidType.get(); }

    @Override
    public Fluid m_5615_() { return flowing.get(); }

    @Override
    public Fluid m_5613_() { return still.get(); }

    /**
     * Identical to Source in this stub; Forge's Flowing adds the LEVEL state property, reads its
     * amount from it and reports isSource false.
     */
    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) { super(properties); }
    }

    /**
     * Forge's Source reports isSource true and an amount of 8; here it adds nothing to the base.
     */
    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) { super(properties); }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still;
        private final Supplier<? extends Fluid> flowing;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
            this.still = still;
            this.flowing = flowing;
        }
    }
}
