/*
 * Wraps the registry objects for a block, its item and, optionally, its block entity type,
 * together with descriptive settings such as model path and type, localized names, color, creative
 * tab and tooltip count. Setters are chainable and return this, so one expression can configure an
 * entry. The accessors call get() on the registry objects only when they are invoked. setToolTip
 * turns the stored count into translation keys and adds them to the item when that item is an
 * XyItem or XyBlockItem.
 */
package tv.melsatra.xycraft.core.content;

import java.util.HashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.NotNull;

import tv.melsatra.xycraft.core.content.items.XyBlockItem;
import tv.melsatra.xycraft.core.content.items.XyItem;
import tv.melsatra.xycraft.core.data.BlockModelType;

@SuppressWarnings("unused")
public class BlockContent implements IContent<BlockContent>, ItemLike {
    private final RegistryObject<Block> _registryBlock;
    private final RegistryObject<Item> _registryItem;
    /**
     * Null when the two-argument constructor is used.
     */
    private final RegistryObject<BlockEntityType<?>> _registryEntity;
    /**
     * Starts as the value taken from the block id in the constructor, and withModelPath replaces
     * it.
     */
    private String _modelPath;
    /**
     * Maps a locale to a name, so a second withName for the same locale overwrites the first.
     */
    protected final HashMap<String, String> _localizations = new HashMap<>();
    private BlockModelType _modelType;
    private boolean _customBreakRules;
    private boolean _customItemModel;
    /**
     * It is -1 after the two-argument constructor and 0 (the Java default) after the
     * three-argument one, until withColor sets it.
     */
    private int _color;
    private RegistryObject<CreativeModeTab> _tab;
    /**
     * Package-private and zero by default, and setToolTip treats any value of zero or below as no
     * tooltips.
     */
    int toolTipCount;

    public BlockContent(RegistryObject<Block> block, RegistryObject<Item> item) {
        this(block, item, null);
        // Set after delegating, because the three-argument constructor does not touch the color.
        _color = -1;
    }

    public BlockContent(RegistryObject<Block> block, RegistryObject<Item> item, RegistryObject<BlockEntityType<?>> entity) {
        _registryBlock = block;
        _registryItem = item;
        _modelPath = block.getId().m_135815_();
        _modelType = BlockModelType.Block;
        _registryEntity = entity;
    }

    public Block block() {
        return _registryBlock.get();
    }

    public Item item() {
        return _registryItem.get();
    }

    /**
     * The cast is unchecked, so T is whatever the caller asks for, and a mismatch surfaces only
     * where the result is used.
     */
    public <T extends BlockEntity> BlockEntityType<T> entity() {
        //noinspection unchecked
        return (BlockEntityType<T>) _registryEntity.get();
    }

    public BlockContent withModelType(BlockModelType type) {
        _modelType = type;
        return this;
    }

    public BlockContent withCustomBreakRule() {
        _customBreakRules = true;
        return this;
    }

    public BlockContent withCustomItemModel() {
        _customItemModel = true;
        return this;
    }

    public BlockContent withColor(int color) {
        _color = color;
        return this;
    }

    public int getColor() {
        return _color;
    }

    public BlockModelType getModelType() {
        return _modelType;
    }

    public boolean hasCustomBreakRules() {
        return _customBreakRules;
    }

    public boolean hasCustomItemModel() {
        return _customItemModel;
    }

    @Override
    public ResourceLocation id() {
        return _registryBlock.getId();
    }

    @Override
    public BlockContent withModelPath(String path) {
        _modelPath = path;
        return this;
    }

    @Override
    public BlockContent withName(String locale, String localizedName) {
        _localizations.put(locale, localizedName);
        return this;
    }

    @Override
    public String getLocalizedName(String locale) {
        // Returns null for a locale that was never added through withName.
        return _localizations.get(locale);
    }

    @Override
    public String modelPath() {
        return _modelPath;
    }

    @Override
    public RegistryObject<CreativeModeTab> tab() {
        return _tab;
    }

    @Override
    public BlockContent setTab(RegistryObject<CreativeModeTab> tab) {
        _tab = tab;
        return this;
    }

    @Override
    public BlockContent enableToolTip(int translationCount) {
        toolTipCount = translationCount;
        return this;
    }

    @Override
    public void setToolTip() {
        if (toolTipCount <= 0) return;
        // XyItem is checked before XyBlockItem, and if the item is neither, nothing is added. With
        // a count of 2, the keys end in ".tooltip_0" and ".tooltip_1".
        if (this.item() instanceof XyItem xyItem) {
            for (int i = 0; i < toolTipCount; i++)
                xyItem.addToolTip(Component.m_237115_("item.xycraft_machines." + id().m_135815_() + ".tooltip_" + i));
        } else if (item() instanceof XyBlockItem xyBlockItem)
            for (int i = 0; i < toolTipCount; i++)
                xyBlockItem.addToolTip(Component.m_237115_("item.xycraft_machines." + id().m_135815_() + ".tooltip_" + i));
    }

    /**
     * ItemLike implementation that resolves to the registered item, so this object can be passed
     * wherever an item-like value is accepted.
     */
    @Override
    public @NotNull Item m_5456_() {
        return item();
    }
}
