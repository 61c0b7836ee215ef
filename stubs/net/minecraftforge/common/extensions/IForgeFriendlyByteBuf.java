// Stand-in for the host (Minecraft 1.20.1 / Forge): Forge's additions to FriendlyByteBuf (fluid stacks).
package net.minecraftforge.common.extensions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.fluids.FluidStack;

public interface IForgeFriendlyByteBuf {
    default void writeFluidStack(FluidStack stack) { stack.writeToPacket((FriendlyByteBuf) this); }

    default FluidStack readFluidStack() { return FluidStack.readFromPacket((FriendlyByteBuf) this); }
}
