// Stand-in for the host (Minecraft 1.20.1 / Forge): Forge's own content (the vanilla fluid types).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<FluidType> WATER_TYPE = RegistryObject.createOptional(new ResourceLocation("water"), ForgeRegistries.Keys.FLUID_TYPES, "minecraft");
    public static final RegistryObject<FluidType> LAVA_TYPE = RegistryObject.createOptional(new ResourceLocation("lava"), ForgeRegistries.Keys.FLUID_TYPES, "minecraft");
}
