// Stand-in for the host (Minecraft 1.20.1 / Forge): vanilla fluids, registered under minecraft: names.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    private static FluidType emptyType;
    public static final Fluid f_76191_ = register("empty", new Fluid() {});
    /**
     * Both water forms share one stub class, and lava is absent; the game has separate source and
     * flowing water subclasses.
     */
    public static final FlowingFluid FLOWING_WATER = register("flowing_water", new Water());
    public static final FlowingFluid f_76193_ = register("water", new Water());

    private static final class Water extends FlowingFluid {
        @Override
        public Fluid m_5615_() { return FLOWING_WATER; }

        @Override
        public Fluid m_5613_() { return f_76193_; }

        @Override
        public FluidType getFluidType() { return ForgeMod.WATER_TYPE.get(); }
    }

    static synchronized FluidType emptyType() {
        if (emptyType == null) emptyType = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.air")) {};
        return emptyType;
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        ForgeRegistries.FLUIDS.register(new ResourceLocation("minecraft", name), fluid);
        return fluid;
    }
}
