/*
 * Registers blocks through two Forge DeferredRegisters and pairs each block with a block item of
 * the same id. The ids come from the public fields of the class that constructed the builder. The
 * constructor captures those field names once. Each block() call then takes the next name through
 * a shared index, so the calls must line up one-to-one with the matching fields. register must be
 * called with the mod event bus before any entry reaches the game registries.
 */
package tv.melsatra.xycraft.core.content.experimental;

import com.google.common.base.CaseFormat;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import tv.melsatra.xycraft.core.content.BlockContent;
import tv.melsatra.xycraft.core.content.ItemContent;
import tv.melsatra.xycraft.core.content.blocks.XyBlock;
import tv.melsatra.xycraft.core.content.items.XyBlockItem;
import tv.melsatra.xycraft.core.utils.IRegister;

public class ContentBuilder implements IRegister {
    /**
     * Every builder adds itself here on construction; nothing shown removes entries.
     */
    private static final ArrayList<ContentBuilder> Builders = new ArrayList<>();
    /**
     * Class references must be retained, or getCallerClass throws instead of returning the
     * constructing class.
     */
    protected final static StackWalker STACK_WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);
    /**
     * Position in _fieldNames of the next id; each block() call advances it by one, so a call past
     * the last name throws ArrayIndexOutOfBoundsException.
     */
    protected int _fieldIndex;
    protected final String[] _fieldNames;

    private final DeferredRegister<Block> _blockMap;
    private final DeferredRegister<Item> _itemMap;
    private final CreativeModeTab _tab;
    public final ArrayList<BlockContent> ListOfBlocks = new ArrayList<>();
    public final ArrayList<ItemContent> ListOfItems = new ArrayList<>();
    private String _name;
    private BlockBehaviour.Properties _blockProperties;

    public ContentBuilder(String modId, CreativeModeTab tab) {
        _blockMap = DeferredRegister.create(ForgeRegistries.BLOCKS, modId);
        _itemMap = DeferredRegister.create(ForgeRegistries.ITEMS, modId);
        _tab = tab;
        Builders.add(this);

        // Registry ids are derived from the caller's public content fields, in declaration order
        final var callerClass = STACK_WALKER.getCallerClass();
        final var contentType = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // A field qualifies if its type can hold the content type, or if it is an EnumMap whose
        // value type is BlockContent; names go from UpperCamel to lower_underscore, so a field
        // named RedStoneOre yields the id red_stone_ore.
        _fieldNames = Arrays.stream(callerClass.getFields()).filter(field -> field.getType().isAssignableFrom(contentType) || field.getType().isAssignableFrom(EnumMap.class) && ((ParameterizedType) field.getGenericType())
                .getActualTypeArguments()[1].getTypeName().equals(BlockContent.class.getTypeName())).map(field -> CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, field.getName())).toArray(String[]::new);
    }

    @Override
    public void register(IEventBus modEventBus) {
        // Both registers have to be attached, or blocks would register without their items or the
        // other way round.
        _blockMap.register(modEventBus);
        _itemMap.register(modEventBus);
    }

    public ContentBuilder withProperties(BlockBehaviour.Properties properties) {
        _blockProperties = properties;
        return this;
    }

    private void reset() {
        _name = null;
        _blockProperties = BlockBehaviour.Properties.m_284310_();
    }

    public BlockContent block() {
        // Block and item share the id; the item supplier reads blockR only when Forge runs it
        // during registration, so the block does not have to exist yet here.
        final var id = _fieldNames[_fieldIndex++];
        final var blockR = _blockMap.register(id, XyBlock::new);
        final var itemR = _itemMap.register(id, () -> new XyBlockItem(blockR.get(), new Item.Properties()));
        final var content = new BlockContent(blockR, itemR);
        ListOfBlocks.add(content);
        return content;
    }

    public BlockContent block(Function<BlockBehaviour.Properties, Supplier<Block>> blockSupplier) {
        final var id = _fieldNames[_fieldIndex++];
        // The factory is applied right away to whatever withProperties last stored, which is null
        // if it was never called.
        final var blockR = _blockMap.register(id, blockSupplier.apply(_blockProperties));
        final var itemR = _itemMap.register(id, () -> new XyBlockItem(blockR.get(), new Item.Properties()));
        final var content = new BlockContent(blockR, itemR);
        ListOfBlocks.add(content);
        return content;
    }
}
