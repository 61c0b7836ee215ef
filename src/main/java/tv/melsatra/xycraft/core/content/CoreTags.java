/*
 * Collects constant tag keys for blocks and items, each built once by TagKey.m_203882_ from a
 * Forge registry key and a ResourceLocation. The nested interfaces only group the keys. Blocks and
 * Items hold tags in the xycraft and forge namespaces, ExternalBlocks and ExternalItems hold tags
 * in other namespaces, and Fluids is empty. Interface fields are implicitly public, static and
 * final, so each key is shared and is created when its nested interface is first used.
 */
package tv.melsatra.xycraft.core.content;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public interface CoreTags {
    /**
     * Namespace strings used as the first ResourceLocation argument below; a tag is identified by
     * namespace and path together, so the same path under two of these names gives two distinct
     * tags.
     */
    String CommonPath = "forge";
    String XyCraftPath = "xycraft";
    String CreatePath = "create";
    String AE2 = "ae2";

    interface Blocks {
        /**
         * Block tags are resolved against the block registry key, so none of these keys matches
         * items, even where an item tag has the same path.
         */
        TagKey<Block> ColoredCloud = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "colored_cloud"));

        TagKey<Block> BubbleColumnDown = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "bubble_column_down"));
        TagKey<Block> BubbleColumnUp = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "bubble_column_up"));

        TagKey<Block> FluidVoid = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "fluid_void"));

        TagKey<Block> MushroomBlock = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(CommonPath, "mushroom_block"));

        TagKey<Block> Budding = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(CommonPath, "budding"));

        TagKey<Block> PlantHead = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "plant_head"));

        TagKey<Block> ValidSoil = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(CommonPath, "valid_soil"));
        /**
         * Slash paths name tags of their own: valid_soil/chorus_fruit is a separate key from
         * ValidSoil, and nothing here makes one include the other.
         */
        TagKey<Block> ValidSoilChorusFruit = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(CommonPath, "valid_soil/chorus_fruit"));
        TagKey<Block> ValidSoilCocoaBeans = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(CommonPath, "valid_soil/cocoa_beans"));
        TagKey<Block> ValidSoilNetherWart = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(CommonPath, "valid_soil/nether_wart"));

        TagKey<Block> RelocateUnsupported = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(CommonPath, "relocation_not_supported"));
        TagKey<Block> Immovable = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(CommonPath, "immovable"));
        /**
         * TAGGG keeps its name as declared; its path is "octothourpe" in the xycraft namespace.
         */
        TagKey<Block> TAGGG = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "octothourpe"));

        /**
         * The valid and invalid keys for face, frame and empty positions are separate tags, so
         * nothing in this code stops a block from being in both or neither of a pair.
         */
        TagKey<Block> MultiBlockValidFace = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "multiblock/valid_face"));
        TagKey<Block> MultiBlockInvalidFace = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "multiblock/invalid_face"));

        TagKey<Block> MultiBlockValidFrame = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "multiblock/valid_frame"));
        TagKey<Block> MultiBlockInvalidFrame = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "multiblock/invalid_frame"));

        TagKey<Block> MultiBlockValidEmpty = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "multiblock/valid_empty"));
        TagKey<Block> MultiBlockInvalidEmpty = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "multiblock/invalid_empty"));

        TagKey<Block> DragonHead = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "dragon_head"));
        TagKey<Block> ChorusFruitStem = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "chorus_stem"));
        TagKey<Block> PurpurBlocks = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(XyCraftPath, "purpur"));
    }

    interface Items {
        /**
         * Item tags use the item registry key instead of the block key.
         */
        TagKey<Item> PreventsPlayerDeathConsumable = TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation(CommonPath, "consumables/prevents_player_death"));

        TagKey<Item> ForgeWrench = TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation(CommonPath, "tools/wrench"));

        /**
         * BrassLike (nuggets/brass_like) and ExternalItems.BrassNuggets (nuggets/brass) share the
         * forge namespace but differ in path, so they are two different tags.
         */
        TagKey<Item> BrassLike = TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation(CommonPath, "nuggets/brass_like"));
    }

    /**
     * Declares no fluid tags.
     */
    interface Fluids
    {
    }

    interface ExternalBlocks {
        /**
         * These keys only name tags in the "create" and "ae2" namespaces; which blocks belong to
         * them is set by tag data, not by this code.
         */
        TagKey<Block> PassiveBoilerHeaters = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(CreatePath, "passive_boiler_heaters"));
        TagKey<Block> FanTransparent = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(CreatePath, "fan_transparent"));
        TagKey<Block> WrenchPickup = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(CreatePath, "wrench_pickup"));

        TagKey<Block> GrowthAcceleratable = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(AE2, "growth_acceleratable"));

        TagKey<Block> AE2WhitelistedFacades = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(AE2, "whitelisted/facades"));
    }

    interface ExternalItems {
        /**
         * Although it is grouped as external, this key uses the forge namespace, while
         * FTBUltimineExcludedTools writes its "ftbultimine" namespace inline instead of through a
         * constant.
         */
        TagKey<Item> BrassNuggets = TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation(CommonPath, "nuggets/brass"));

        TagKey<Item> FTBUltimineExcludedTools = TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation("ftbultimine", "excluded_tools"));
    }
}
