/*
 * Queues a mod's blocks, block items, block entity types, fluids, fluid types and creative tabs on
 * Forge DeferredRegisters, and wraps each entry in a content object. builder records the calling
 * class. That class's public content fields, converted from UpperCamel to lower_underscore, supply
 * the registry names. Each registration method takes the next name by advancing _fieldIndex, so
 * calls must follow that field order. Results are collected in ListOfBlocks, ListOfItems and
 * MappedContent, and the current _tab is attached as content is made. register hooks the queued
 * registers to the mod event bus, and a static list of all registries lets the colorable lookups
 * scan every instance's entries.
 */
package tv.melsatra.xycraft.core.content;

import com.google.common.base.CaseFormat;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

import tv.melsatra.xycraft.core.content.blocks.ColoredBlock;
import tv.melsatra.xycraft.core.content.blocks.IColored;
import tv.melsatra.xycraft.core.content.blocks.XyBlock;
import tv.melsatra.xycraft.core.content.fluids.XyFluidType;
import tv.melsatra.xycraft.core.content.items.XyBlockItem;
import tv.melsatra.xycraft.core.content.items.XyItem;
import tv.melsatra.xycraft.core.data.BlockModelType;
import tv.melsatra.xycraft.core.utils.ColorSource;
import tv.melsatra.xycraft.core.utils.IRegister;

/**
 * Content Registry is what creates all blocks, items, & fluids for all xycraft mods
 */
public class ContentRegistry implements IRegister {

    /**
     * The constructor adds every registry here. The static colorable lookups stream over this
     * list, and a copy-on-write list iterates over a snapshot.
     */
    private static final CopyOnWriteArrayList<ContentRegistry> RegistryList = new CopyOnWriteArrayList<>();
    /**
     * getCallerClass works only with RETAIN_CLASS_REFERENCE, and builder needs it to find the
     * class that declares the content fields.
     */
    protected static final StackWalker STACK_WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    private final String _modId;
    /**
     * Index of the next unused name in _fieldNames. Each registration call reads it and then
     * increments it, so one call consumes exactly one name even when it registers a whole colour
     * set. Calling more times than there are names throws ArrayIndexOutOfBoundsException.
     */
    protected int _fieldIndex;
    protected final String[] _fieldNames;
    private final DeferredRegister<Block> _blockMap;
    private final DeferredRegister<Item> _itemMap;
    private final DeferredRegister<BlockEntityType<?>> _entityMap;
    private final DeferredRegister<CreativeModeTab> _tabMap;

    private final DeferredRegister<FluidType> _fluidTypeMap;
    private final DeferredRegister<Fluid> _fluidMap;
    /**
     * Stays null until tab or withTab is called, so content created before then is given null
     * through setTab.
     */
    private RegistryObject<CreativeModeTab> _tab = null;

    public final ArrayList<BlockContent> ListOfBlocks = new ArrayList<>();
    public final ArrayList<ItemContent> ListOfItems = new ArrayList<>();
    public final ArrayList<IContent<?>> MappedContent = new ArrayList<>();

    /**
     * Resolves each RegistryObject of every registry's block register and keeps the blocks
     * implementing IColored. Resolving needs the registries to be populated first.
     */
    public static Block[] getColorableBlocks() {
        return RegistryList.stream().flatMap(
                        cr -> cr._blockMap.getEntries().stream().map(RegistryObject::get).filter(block -> block instanceof IColored)
                )
                .toArray(Block[]::new);
    }

    /**
     * Keeps BlockItem entries whose m_40614_() result implements IColored. The array is created as
     * BlockItem[] and returned as Item[].
     */
    public static Item[] getColorableItemBlocks() {
        return RegistryList.stream().flatMap(
                        cr -> cr._itemMap.getEntries().stream().map(RegistryObject::get)
                                .filter(BlockItem.class::isInstance)
                                .map(BlockItem.class::cast)
                                .filter(bi -> bi.m_40614_() instanceof IColored)
                )
                .toArray(BlockItem[]::new);
    }

    /**
     * Unlike the method above, this tests the item itself for IColored.
     */
    public static Item[] getColorableItems(){
        return RegistryList.stream().flatMap(
                cr -> cr._itemMap.getEntries().stream().map(RegistryObject::get)
                        .filter(IColored.class::isInstance)
        ).toArray(Item[]::new);
    }

    /**
     * Creates one DeferredRegister per content kind under modId and adds this registry to
     * RegistryList before any content exists.
     */
    private ContentRegistry(Class<?> callerClazz, String modId) {
        _modId = modId;
        _blockMap = DeferredRegister.create(ForgeRegistries.BLOCKS, modId);
        _itemMap = DeferredRegister.create(ForgeRegistries.ITEMS, modId);
        _entityMap = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, modId);
        _fluidTypeMap = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, modId);
        _fluidMap = DeferredRegister.create(ForgeRegistries.Keys.FLUIDS, modId);
        _tabMap = DeferredRegister.create(Registries.f_279569_, modId);
        RegistryList.add(this);
        // Keeps the caller's public fields whose type is an IContent, BlockContent or ItemContent.
        // It also keeps fields of a type that EnumMap is assignable to, when the second generic
        // argument is BlockContent or ItemContent. Each name is converted from UPPER_CAMEL to
        // LOWER_UNDERSCORE, so a field CopperOre becomes copper_ore. The array keeps the order
        // returned by getFields.
        _fieldNames = Arrays.stream(callerClazz.getFields())
                    .filter(fieldAccess -> {
                            Class<?> type = fieldAccess.getType();
                            return IContent.class.isAssignableFrom(type)
                                   || BlockContent.class.isAssignableFrom(type)
                                   || ItemContent.class.isAssignableFrom(type)
                                   || type.isAssignableFrom(EnumMap.class) && (
                                           ((ParameterizedType) fieldAccess.getGenericType()).getActualTypeArguments()[1].getTypeName().equals(BlockContent.class.getTypeName())
                                           || ((ParameterizedType) fieldAccess.getGenericType()).getActualTypeArguments()[1].getTypeName().equals(ItemContent.class.getTypeName()));
                        })
                    .map(field -> CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, field.getName()))
                    .toArray(String[]::new)
                    ;
    }

    /**
     * The caller class is taken from the stack, so builder must be invoked from the class that
     * declares the content fields. Called from a helper, it would read the helper's fields
     * instead.
     */
    public static ContentRegistry builder(String modId) {
        return new ContentRegistry(STACK_WALKER.getCallerClass(), modId);
    }

    /**
     * The registry name uses the modId argument, while the title text is built from "itemGroup.%s"
     * formatted with _modId. Storing the tab in _tab makes every later registration call attach
     * it, while earlier content keeps what it was given.
     */
    public RegistryObject<CreativeModeTab> tab(String modId, Function<CreativeModeTab.Builder, CreativeModeTab> tabFactory){
        _tab = _tabMap.register("tab_" + modId, () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.%s".formatted(_modId)))
                .withTabFactory(tabFactory)
                .m_257652_()
        );
        return _tab;
    }

    /**
     * Lets this registry attach a tab registered elsewhere, such as another registry's, to content
     * declared after this call.
     */
    public ContentRegistry withTab(RegistryObject<CreativeModeTab> tab) {
        _tab = tab;
        return this;
    }

    /**
     * Block and block item share the field-derived name. The item supplier calls regBlock.get()
     * only when the item is built, so item receives the registered block instance.
     */
    public BlockContent block(Supplier<Block> block, Function<Block, Item> item) {
        var baseName = _fieldNames[_fieldIndex++];
        var regBlock = _blockMap.register(baseName, block);
        var regItem = _itemMap.register(baseName, () -> item.apply(regBlock.get()));
        var blockContent = new BlockContent(regBlock, regItem);
        ListOfBlocks.add(blockContent);
        MappedContent.add(blockContent);
        blockContent.setTab(_tab);
        return blockContent;
    }

    /**
     * Also registers a block entity type under the same name, built from the registered block.
     */
    public BlockContent block(Supplier<Block> block, Function<Block, Item> item, Function<Block, BlockEntityType<?>> entityFunc) {
        var baseName = _fieldNames[_fieldIndex++];
        var regBlock = _blockMap.register(baseName, block);
        var regItem = _itemMap.register(baseName, () -> item.apply(regBlock.get()));
        var regEntity = _entityMap.register(baseName, () -> entityFunc.apply(regBlock.get()));
        var blockContent = new BlockContent(regBlock, regItem, regEntity);
        ListOfBlocks.add(blockContent);
        MappedContent.add(blockContent);
        blockContent.setTab(_tab);
        return blockContent;
    }

    /**
     * Builds one ColoredBlock per CustomColors constant with a fixed property chain. l10nName is a
     * format string that receives the constant name.
     */
    public EnumMap<CustomColors, BlockContent> colorBlock(String l10nName, BlockModelType modelType) {
        return colorBlock(CustomColors.class, l10nName, modelType, color -> () -> new ColoredBlock(color, BlockBehaviour.Properties.m_284310_().m_60999_().m_155954_(Blocks.f_50069_.m_155943_())));
    }

    /**
     * properties.get() is called separately inside each colour's block supplier.
     */
    public EnumMap<CustomColors, BlockContent> colorBlock(String l10nName, BlockModelType modelType, Supplier<BlockBehaviour.Properties> properties) {
        return colorBlock(CustomColors.class, l10nName, modelType, color -> () ->  new ColoredBlock(color, properties.get()));
    }

    public enum TabHandling {
        Default,
        Hide,
        OnlyRoot,
    }

    /**
     * Delegates with a tab callback that attaches the current _tab to each colour entry.
     */
    public <T extends Enum<T> & StringRepresentable> EnumMap<T, BlockContent> colorBlock(Class<T> colorClass, Function<T, Supplier<Block>> block, BiConsumer<T, BlockContent> content) {
        return colorBlock(colorClass, block, content, (T t, BlockContent blockContent) -> blockContent.setTab(_tab));
    }

    /**
     * One field name covers the whole set. Each constant's block and item are named baseName, "_",
     * then its m_7912_() value, so base name lamp and a constant whose m_7912_() is red give
     * lamp_red.
     */
    public <T extends Enum<T> & StringRepresentable> EnumMap<T, BlockContent> colorBlock(Class<T> colorClass, Function<T, Supplier<Block>> block, BiConsumer<T, BlockContent> content, BiConsumer<T, BlockContent> tab) {
        var baseName = _fieldNames[_fieldIndex++];
        return Util.m_137469_(new EnumMap<>(colorClass), map -> {
            for (var color : colorClass.getEnumConstants()) {
                var blockObj = _blockMap.register(baseName + "_" + color.m_7912_(), block.apply(color));
                var itemObj = _itemMap.register(baseName + "_" + color.m_7912_(), () -> new XyBlockItem(blockObj.get(), new Item.Properties()));
                var blockContent = new BlockContent(blockObj, itemObj);

                // DyeColor constants take their colour from ColorSource.Dye and CustomColors
                // constants from their own getColor. Any other enum leaves the colour unset.
                if (color instanceof DyeColor dyeColor) {
                    blockContent.withColor(new ColorSource.Dye(dyeColor).getColor());
                } else if (color instanceof CustomColors customColor) {
                    blockContent.withColor(customColor.getColor());
                }

                // Every colour shares one model path, the base name without the colour suffix.
                blockContent.withModelPath(baseName);

                // content runs before the entry is listed and before tab, so it can adjust the
                // BlockContent first.
                content.accept(color, blockContent);
                ListOfBlocks.add(blockContent);
                MappedContent.add(blockContent);
                tab.accept(color, blockContent);
                map.put(color, blockContent);
            }
        });
    }

    /**
     * The caller supplies each colour's item and receives the registered block object. This
     * overload assigns no tab.
     */
    public <T extends Enum<T> & StringRepresentable> EnumMap<T, BlockContent> colorBlock(Class<T> colorClass, Function<T, Supplier<Block>> block, BiFunction<T, RegistryObject<Block>, Supplier<Item>> item, BiConsumer<Enum<T>, BlockContent> content) {
        var baseName = _fieldNames[_fieldIndex++];
        return Util.m_137469_(new EnumMap<>(colorClass), map -> {
            for (var color : colorClass.getEnumConstants()) {
                var blockObj = _blockMap.register(baseName + "_" + color.m_7912_(), block.apply(color));
                var itemObj = _itemMap.register(baseName + "_" + color.m_7912_(), item.apply(color, blockObj));
                var blockContent = new BlockContent(blockObj, itemObj);
                blockContent.withModelPath(baseName);

                if (color instanceof DyeColor dyeColor) {
                    blockContent.withColor(new ColorSource.Dye(dyeColor).getColor());
                } else if (color instanceof CustomColors customColor) {
                    blockContent.withColor(customColor.getColor());
                }

                content.accept(color, blockContent);
                ListOfBlocks.add(blockContent);
                MappedContent.add(blockContent);
                map.put(color, blockContent);
            }
        });
    }

    /**
     * The display name comes from l10nName.formatted(color.name()), so "%s Lamp" with constant RED
     * gives "RED Lamp". It uses the Java constant name, while the registry name uses the m_7912_()
     * value.
     */
    public <T extends Enum<T> & StringRepresentable> EnumMap<T, BlockContent> colorBlock(Class<T> colorClass, String l10nName, BlockModelType modelType, Function<T, Supplier<Block>> block) {
        var baseName = _fieldNames[_fieldIndex++];
        return Util.m_137469_(new EnumMap<>(colorClass), map -> {
            for (var color : colorClass.getEnumConstants()) {
                var blockObj = _blockMap.register(baseName + "_" + color.m_7912_(), block.apply(color));
                var itemObj = _itemMap.register(baseName + "_" + color.m_7912_(), () -> new XyBlockItem(blockObj.get(), new Item.Properties()));
                var blockContent = new BlockContent(blockObj, itemObj);
                blockContent.withModelPath(baseName);
                blockContent.withModelType(modelType);
                blockContent.withName(l10nName.formatted(color.name()));

                if (color instanceof DyeColor dyeColor) {
                    blockContent.withColor(new ColorSource.Dye(dyeColor).getColor());
                } else if (color instanceof CustomColors customColor) {
                    blockContent.withColor(customColor.getColor());
                }
                ListOfBlocks.add(blockContent);
                MappedContent.add(blockContent);
                blockContent.setTab(_tab);
                map.put(color, blockContent);
            }
        });
    }

    /**
     * Same as the overload above but with caller-supplied items, and no tab is set.
     */
    public <T extends Enum<T> & StringRepresentable> EnumMap<T, BlockContent> colorBlock(Class<T> colorClass, String l10nName, BlockModelType modelType, Function<T, Supplier<Block>> block, BiFunction<T, RegistryObject<Block>, Supplier<Item>> item) {
        var baseName = _fieldNames[_fieldIndex++];
        return Util.m_137469_(new EnumMap<>(colorClass), map -> {
            for (var color : colorClass.getEnumConstants()) {
                var blockObj = _blockMap.register(baseName + "_" + color.m_7912_(), block.apply(color));
                var itemObj = _itemMap.register(baseName + "_" + color.m_7912_(), item.apply(color, blockObj));
                var blockContent = new BlockContent(blockObj, itemObj);
                blockContent.withModelPath(baseName);
                blockContent.withModelType(modelType);
                blockContent.withName(l10nName.formatted(color.name()));

                if (color instanceof DyeColor dyeColor) {
                    blockContent.withColor(new ColorSource.Dye(dyeColor).getColor());
                } else if (color instanceof CustomColors customColor) {
                    blockContent.withColor(customColor.getColor());
                }
                ListOfBlocks.add(blockContent);
                MappedContent.add(blockContent);
                map.put(color, blockContent);
            }
        });
    }


    /**
     * Uses XyBlock::new with an XyBlockItem built from fresh Item.Properties.
     */
    public BlockContent block() {
        return block(XyBlock::new, (blockR) -> new XyBlockItem(blockR, new Item.Properties()));
    }

    public BlockContent block(Supplier<Block> blockSupplier) {
        return block(blockSupplier, (blockR) -> new XyBlockItem(blockR, new Item.Properties()));
    }

    /**
     * One field name yields two blocks: the standing one at baseName and the wall one at
     * baseName_wall. The wall supplier and the item mapper receive RegistryObjects, so they can
     * refer to blocks that are not yet created.
     */
    public TorchBlockContent torch(Supplier<Block> blockSupplier, Function<RegistryObject<Block>, Supplier<Block>> wallBlockSupplier, BiFunction<RegistryObject<Block>, RegistryObject<Block>, Supplier<Item>> itemMapper) {
        var baseName = _fieldNames[_fieldIndex++];
        var regBlock = _blockMap.register(baseName, blockSupplier);
        var regWallBlock = _blockMap.register(baseName + "_wall", wallBlockSupplier.apply(regBlock));
        var regItem = _itemMap.register(baseName, itemMapper.apply(regBlock, regWallBlock));
        //Add a torch block content
        var blockContent = new TorchBlockContent(regBlock, regWallBlock, regItem);
        ListOfBlocks.add(blockContent);
        MappedContent.add(blockContent);
        blockContent.setTab(_tab);
        return blockContent;
    }

    /**
     * Registers one item per constant, named baseName plus "_" plus its m_7912_() value. Each item
     * gets a name from l10nName formatted with the constant name, and the current _tab.
     */
    public <T extends Enum<T> & StringRepresentable> EnumMap<T, ItemContent> item(Class<T> colorClass, String l10nName, Function<T, Supplier<Item>> item) {
        var baseName = _fieldNames[_fieldIndex++];
        return Util.m_137469_(new EnumMap<>(colorClass), map -> {
            for (var color : colorClass.getEnumConstants()) {
                var itemObj = _itemMap.register(baseName + "_" + color.m_7912_(), item.apply(color));
                var itemContent = new ItemContent(itemObj);
                ListOfItems.add(itemContent);
                MappedContent.add(itemContent);

                itemContent.withName(l10nName.formatted(color.name()));

                map.put(color, itemContent);
                itemContent.setTab(_tab);
            }
        });
    }

    public ItemContent item() {
        return item(() -> new XyItem(new Item.Properties()));
    }

    /**
     * The supplier is passed to the item register and is invoked only when the register creates
     * the item.
     */
    public ItemContent item(Supplier<Item> itemSupplier){
        var baseName = _fieldNames[_fieldIndex++];
        var regItem = _itemMap.register(baseName, itemSupplier);
        var itemContent = new ItemContent(regItem);
        ListOfItems.add(itemContent);
        MappedContent.add(itemContent);
        itemContent.setTab(_tab);
        return itemContent;
    }

    /**
     * The factory receives the field-derived registry name, so the item it builds can use that
     * name.
     */
    public ItemContent item(Function<String, Supplier<Item>> itemSupplier){
        var baseName = _fieldNames[_fieldIndex++];
        var regItem = _itemMap.register(baseName, itemSupplier.apply(baseName));
        var itemContent = new ItemContent(regItem);
        ListOfItems.add(itemContent);
        MappedContent.add(itemContent);
        itemContent.setTab(_tab);
        return itemContent;
    }

    /**
     * Uses XyFluidType::supplier for the type, the no-op basic for properties, and the stock
     * ForgeFlowingFluid source and flowing constructors.
     */
    public FluidContent fluid() {
        return fluid(XyFluidType::supplier, ContentRegistry::basic, ForgeFlowingFluid.Source::new, ForgeFlowingFluid.Flowing::new);
    }

    public FluidContent fluid(Function<String, XyFluidType> type){
        return fluid(type, ContentRegistry::basic, ForgeFlowingFluid.Source::new, ForgeFlowingFluid.Flowing::new);
    }

    /**
     * type always receives "xycraft_machines.fluid." plus the name, whatever _modId is. The still
     * and flowing textures sit under _modId at block/fluids. A field MoltenIron gives molten_iron,
     * with textures block/fluids/molten_iron and block/fluids/molten_iron_flowing.
     */
    public FluidContent fluid(Function<String, XyFluidType> type, @Nullable Consumer<ForgeFlowingFluid.Properties> props, Function<ForgeFlowingFluid.Properties, ForgeFlowingFluid.Source> source, Function<ForgeFlowingFluid.Properties, ForgeFlowingFluid.Flowing> flowing) {
        var baseName = _fieldNames[_fieldIndex++];
        var fluidContent = new FluidContent(baseName, _fluidMap, _fluidTypeMap,
                                            () -> type.apply("xycraft_machines.fluid." + baseName)
                                                    .setStillResource(new ResourceLocation(_modId, "block/fluids/" + baseName))
                                                    .setFlowResource(new ResourceLocation(_modId, "block/fluids/" + baseName + "_flowing")),
                                            source,
                                            flowing,
                                            props);

        // Fluids go only into MappedContent, not into ListOfBlocks or ListOfItems.
        MappedContent.add(fluidContent);
        fluidContent.setTab(_tab);
        return fluidContent;
    }

    /**
     * No-op property consumer used as the default props.
     */
    public static void basic(ForgeFlowingFluid.Properties props){

    }

    /**
     * Attaches all six DeferredRegisters to the mod event bus. Entries queued by the methods above
     * reach the game registries through these registers.
     */
    @Override
    public void register(IEventBus modEventBus) {
        this._blockMap.register(modEventBus);
        this._itemMap.register(modEventBus);
        this._entityMap.register(modEventBus);
        this._fluidTypeMap.register(modEventBus);
        this._fluidMap.register(modEventBus);
        this._tabMap.register(modEventBus);
    }
}
