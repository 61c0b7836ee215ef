/*
 * Declares optional registry references to blocks and fluid types from other mods, grouped by mod
 * in nested interfaces. Each group holds a ModCheck built from a mod id. Every RegistryObject
 * location takes its namespace from that group's Mod.modId() and its path from a fixed string.
 * createOptional produces a reference that may stay empty when the target is not registered,
 * rather than requiring it. The trailing "xycraft_core" argument is passed as the mod id that owns
 * the reference. Interface fields are implicitly public static final and are initialized when
 * their interface is first accessed.
 */
package tv.melsatra.xycraft.core.content;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import tv.melsatra.xycraft.core.utils.ModUtils;

public interface CompatContent {
    interface XyCraftMachines {
        /**
         * The nested Blocks entries read this field for their namespace, so touching any of them
         * first initializes this outer interface and its Mod.
         */
        ModUtils.ModCheck Mod = new ModUtils.ModCheck("xycraft_machines");

        /**
         * Holds one reference, looked up by the path "water_block" in the block registry.
         */
        interface Blocks {
            //Common
            //spotless:off
            RegistryObject<Block> WaterBlock = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "water_block"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            //spotless:on
        }
    }

    /**
     * Only a mod check is kept here, with no registry references.
     */
    interface Mekanism {
        ModUtils.ModCheck Mod = new ModUtils.ModCheck("mekanism");
    }

    interface AE2 {
        ModUtils.ModCheck Mod = new ModUtils.ModCheck("ae2");

        /**
         * Each field resolves by the path string passed in, not by the field name.
         */
        interface Blocks {
            //spotless:off
            RegistryObject<Block> Controller = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "controller"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            /**
             * The field name Cell differs from its registry path "energy_cell", so search by path
             * when matching against the other mod's content.
             */
            RegistryObject<Block> Cell = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "energy_cell"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            RegistryObject<Block> DenseCell = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "dense_energy_cell"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            RegistryObject<Block> Drive = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "drive"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            RegistryObject<Block> IOPort = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "io_port"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            RegistryObject<Block> SpatialIOPort = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "spatial_io_port"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            /**
             * MEChest resolves by the path "chest", not by anything spelled like the field name.
             */
            RegistryObject<Block> MEChest = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "chest"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            //spotless:on
        }
    }

    /**
     * Groups both blocks and fluid types, and each kind uses its own registry key.
     */
    interface Create {
        ModUtils.ModCheck Mod = new ModUtils.ModCheck("create");

        interface Blocks {
            //spotless:off
            RegistryObject<Block> Shaft = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "shaft"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            RegistryObject<Block> ShaftEncasedBrass = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "brass_encased_shaft"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            RegistryObject<Block> ShaftEncasedAndesite = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "andesite_encased_shaft"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            RegistryObject<Block> CogwheelEncasedBrass = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "brass_encased_cogwheel"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            RegistryObject<Block> CogwheelEncasedAndesite = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "andesite_encased_cogwheel"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            RegistryObject<Block> EncasedChainDrive = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "encased_chain_drive"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            RegistryObject<Block> AdjustableChainGearshift = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "adjustable_chain_gearshift"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            RegistryObject<Block> FluidPipeEncased = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "encased_fluid_pipe"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            RegistryObject<Block> Placard = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "placard"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");

            /**
             * These two use the same optional block pattern as the machine parts above them.
             */
            RegistryObject<Block> Scoria = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "scoria"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            RegistryObject<Block> Limestone = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "limestone"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            //spotless:on
        }

        /**
         * Uses the FLUID_TYPES registry key, which is why these references are typed as FluidType
         * rather than Block.
         */
        interface Fluids {
            //spotless:off
            RegistryObject<FluidType> Chocolate = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "chocolate"), ForgeRegistries.Keys.FLUID_TYPES, "xycraft_core");
            RegistryObject<FluidType> Honey = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "honey"), ForgeRegistries.Keys.FLUID_TYPES, "xycraft_core");
            //spotless:on
        }
    }

    /**
     * Both this group and RS2 declare Drive with the same path "disk_drive", and they are kept
     * apart only by the namespace each group's own Mod supplies.
     */
    interface RS {
        ModUtils.ModCheck Mod = new ModUtils.ModCheck("refinedstorage");

        interface Blocks {
            //spotless:off
            RegistryObject<Block> Drive = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "disk_drive"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            //spotless:on
        }
    }

    /**
     * Its Drive is reached as RS2.Blocks.Drive, so the name never clashes with RS.Blocks.Drive.
     */
    interface RS2 {
        ModUtils.ModCheck Mod = new ModUtils.ModCheck("refinedstorage2");

        interface Blocks {
            //spotless:off
            RegistryObject<Block> Drive = RegistryObject.createOptional(new ResourceLocation(Mod.modId(), "disk_drive"), ForgeRegistries.Keys.BLOCKS, "xycraft_core");
            //spotless:on
        }
    }
}
