// Stand-in for the host (Minecraft 1.20.1 / Forge): an amount (mB) of a fluid, with an optional tag.
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Immutable in this stub, with no setAmount, grow or shrink as Forge's FluidStack has.
 */
public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);
    private final Fluid fluid;
    private final int amount;
    private final CompoundTag tag;

    /**
     * Accepts a null fluid and treats it as empty, where Forge's constructor throws
     * IllegalArgumentException for a null or unregistered fluid.
     */
    public FluidStack(Fluid fluid, int amount) { this(fluid, amount, null); }

    public FluidStack(Fluid fluid, int amount, CompoundTag tag) {
        this.fluid = fluid;
        this.amount = amount;
        this.tag = tag == null ? null : tag.m_6426_();
    }

    public Fluid getFluid() { return fluid; }

    public int getAmount() { return isEmpty() ? 0 : amount; }

    public boolean isEmpty() { return fluid == null || fluid == Fluids.f_76191_ || amount <= 0; }

    public String getTranslationKey() { return isEmpty() ? "" : fluid.getFluidType().getDescriptionId(); }

    public FluidStack copy() { return isEmpty() ? EMPTY : new FluidStack(fluid, amount, tag); }

    @SuppressWarnings("unchecked")
    public void writeToPacket(FriendlyByteBuf buf) {
        buf.writeBoolean(!isEmpty());
        if (isEmpty()) return;
        buf.m_130130_(((ForgeRegistry<Fluid>) ForgeRegistries.FLUIDS).getID(fluid));
        buf.m_130130_(amount);
        buf.m_130079_(tag);
    }

    @SuppressWarnings("unchecked")
    public static FluidStack readFromPacket(FriendlyByteBuf buf) {
        if (!buf.readBoolean()) return EMPTY;
        Fluid fluid = ((ForgeRegistry<Fluid>) ForgeRegistries.FLUIDS).getValue(buf.m_130242_());
        int amount = buf.m_130242_();
        CompoundTag tag = buf.m_130260_();
        return fluid == null ? EMPTY : new FluidStack(fluid, amount, tag);
    }

    @Override
    public String toString() { return amount + " " + ForgeRegistries.FLUIDS.getKey(fluid); }
}
