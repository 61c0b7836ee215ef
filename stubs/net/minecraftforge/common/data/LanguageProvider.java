// Stand-in for the host (Minecraft 1.20.1 / Forge): writes assets/<modid>/lang/<locale>.json in insertion order.
package net.minecraftforge.common.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new LinkedHashMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;

    public LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        // Always writes the file, even with no translations; Forge skips writing when none were
        // added.
        data.clear();
        addTranslations();
        JsonObject json = new JsonObject();
        data.forEach(json::addProperty);
        return DataProvider.m_253162_(cache, json, output.m_245114_().resolve("assets/" + modid + "/lang/" + locale + ".json"));
    }

    private static String key(String kind, ResourceLocation id) {
        return kind + "." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    /**
     * Keys come from the registry id; Forge uses getDescriptionId, which gives the same key unless
     * a block or item overrides it.
     */
    public void add(Block key, String name) { add(key("block", ForgeRegistries.BLOCKS.getKey(key)), name); }

    public void add(Item key, String name) { add(key("item", ForgeRegistries.ITEMS.getKey(key)), name); }

    public void add(String key, String value) {
        if (data.put(key, value) != null) throw new IllegalStateException("Duplicate translation key " + key);
    }
}
