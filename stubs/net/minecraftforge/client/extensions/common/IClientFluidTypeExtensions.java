// Stand-in for the host (Minecraft 1.20.1 / Forge): client render properties of a fluid type, as its initializeClient gives them.
package net.minecraftforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;

public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {};

    static IClientFluidTypeExtensions of(Fluid fluid) { return of(fluid.getFluidType()); }

    static IClientFluidTypeExtensions of(FluidType type) {
        IClientFluidTypeExtensions[] found = {DEFAULT};
        // Calls initializeClient on every lookup, while the game stores the fluid type's render
        // properties once.
        type.initializeClient(e -> found[0] = e);
        return found[0];
    }

    default int getTintColor() { return 0xFFFFFFFF; }

    default ResourceLocation getStillTexture() { return null; }

    default ResourceLocation getFlowingTexture() { return null; }

    default int getTintColor(FluidStack stack) { return getTintColor(); }

    default ResourceLocation getStillTexture(FluidStack stack) { return getStillTexture(); }
}
