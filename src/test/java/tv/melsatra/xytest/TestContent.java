/*
 * Creates the fixture mod's tab, blocks, fluid and items as static fields, in text order, when
 * TestContent initializes. Every field besides Built is made through Registry, which therefore
 * comes first, while Built is its own builder registered on the mod event bus.
 */
package tv.melsatra.xytest;

import java.util.EnumMap;

import net.minecraft.Util;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegistryObject;

import tv.melsatra.xycraft.core.content.BlockContent;
import tv.melsatra.xycraft.core.content.ContentRegistry;
import tv.melsatra.xycraft.core.content.CustomColors;
import tv.melsatra.xycraft.core.content.FluidContent;
import tv.melsatra.xycraft.core.content.ItemContent;
import tv.melsatra.xycraft.core.content.TorchBlockContent;
import tv.melsatra.xycraft.core.content.blocks.XyBlock;
import tv.melsatra.xycraft.core.content.items.XyBlockItem;
import tv.melsatra.xycraft.core.data.BlockModelType;

/**
 * The fixture mod's content: one registering call per public content field, in field order.
 */
public class TestContent {
    public static final ContentRegistry Registry = ContentRegistry.builder(XyTestMod.ModId);
    public static final RegistryObject<CreativeModeTab> Tab = Registry.tab(XyTestMod.ModId, CreativeModeTab::new);

    public static final BlockContent ReinforcedGlass = Registry.block();
    public static final EnumMap<CustomColors, BlockContent> Lamp = Registry.colorBlock("%s Lamp", BlockModelType.Connected);
    public static final FluidContent Goo = Registry.fluid();
    /**
     * The second factory receives the first one's result and the third receives both; the item is
     * built around floor.get().
     */
    public static final TorchBlockContent Torch = Registry.torch(
        () -> new Block(BlockBehaviour.Properties.m_284310_()),
        floor -> () -> new Block(BlockBehaviour.Properties.m_284310_()),
        (floor, wall) -> () -> new XyBlockItem(floor.get(), new net.minecraft.world.item.Item.Properties()));
    public static final ItemContent Gear = Registry.item();
    public static final EnumMap<CustomColors, BlockContent> Cloud = Registry.colorBlock("%s Cloud", BlockModelType.Cloud);
    /**
     * Machine.entity() is read inside a supplier because Machine is still null while this line
     * runs; an eager read would throw NullPointerException.
     */
    public static final BlockContent Machine = Registry.block(() -> new XyBlock.WithEntity(BlockBehaviour.Properties.m_284310_(), () -> TestContent.Machine.entity()),
        block -> new XyBlockItem(block, new Item.Properties()), block -> BlockEntityType.Builder.m_155273_(TestMachine::new, block).m_58966_(null));
    /**
     * register runs during TestContent's initialization, which XyTestMod's constructor triggers by
     * reading Registry, so it happens while that mod is constructed.
     */
    public static final TestBuilt<BlockContent> Built = Util.m_137469_(new TestBuilt<BlockContent>() {}, built -> built.register(FMLJavaModLoadingContext.get().getModEventBus()));
    public static final ItemContent Wrench = Registry.item();
}
