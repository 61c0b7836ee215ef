// Stand-in for the host (Minecraft 1.20.1 / Forge): something holding fluid tanks.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

/**
 * Forge's version also declares getTanks, fill and drain.
 */
public interface IFluidHandler {
    FluidStack getFluidInTank(int tank);

    int getTankCapacity(int tank);
}
