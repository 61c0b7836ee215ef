/*
 * Wraps one registered item together with its model path, per-locale names, a custom-model flag, a
 * creative tab and a tooltip flag, and acts as an ItemLike through m_5456_. The fluent setters
 * record settings, and item(), m_5456_ and setToolTip read the registered item.
 */
package tv.melsatra.xycraft.core.content;

import java.util.HashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.NotNull;

import tv.melsatra.xycraft.core.content.items.XyItem;

public class ItemContent implements IContent<ItemContent>, ItemLike {
    private final RegistryObject<Item> _registryItem;
    private String _modelPath;
    private final HashMap<String, String> _localizations = new HashMap<>();
    private boolean _customItemModel;
    private RegistryObject<CreativeModeTab> _tab;
    /**
     * Package-private; set only by enableToolTip and read by setToolTip.
     */
    boolean hasToolTip;

    public ItemContent(RegistryObject<Item> item) {
        _registryItem = item;
        // The model path and the en_us name both default to the string from m_135815_ of the item
        // id, so content works without any setter calls.
        _modelPath = item.getId().m_135815_();
        _localizations.put("en_us", item.getId().m_135815_());
    }

    /**
     * Uses the fixed model path "temp" instead of the default.
     */
    public ItemContent withTempModel()
    {
        return withModelPath("temp");
    }

    public ItemContent withCustomItemModel()
    {
        _customItemModel = true;
        return this;
    }

    @Override
    public ItemContent withModelPath(String modelPath)
    {
        _modelPath = modelPath;
        return this;
    }


    @Override
    public ItemContent withName(String locale, String localizedName)
    {
        _localizations.put(locale, localizedName);
        return this;
    }

    @Override
    public ResourceLocation id() {
        return _registryItem.getId();
    }

    public Item item() {
        // get() resolves the registered item, so callers need to wait until registration has
        // happened.
        return _registryItem.get();
    }

    @Override
    public String getLocalizedName(String locale)
    {
        return _localizations.get(locale);
    }

    public boolean hasCustomItemModel() {
        return _customItemModel;
    }

    @Override
    public String modelPath() {
        return _modelPath;
    }

    @Override
    public @NotNull Item m_5456_() {
        return item();
    }

    @Override
    public ItemContent enableToolTip(int count) {
        hasToolTip = true;
        return this;
    }

    @Override
    public RegistryObject<CreativeModeTab> tab() {
        return _tab;
    }

    @Override
    public ItemContent setTab(RegistryObject<CreativeModeTab> tab) {
        _tab = tab;
        return this;
    }

    @Override
    public void setToolTip() {
        // Does nothing unless enableToolTip was called and the item is an XyItem. The key always
        // uses the xycraft_machines prefix, whatever the id's namespace, e.g. an id whose
        // m_135815_ is "drill" gives "item.xycraft_machines.drill.tooltip".
        if(hasToolTip && item() instanceof XyItem xyItem) {
            xyItem.addToolTip(Component.m_237115_("item.xycraft_machines." + id().m_135815_() + ".tooltip"));
        }
    }
}
