// Stand-in for the host (Minecraft 1.20.1 / Forge): writes data/<ns>/tags/<folder>/<path>.json from tag builder calls.
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final String folder;
    private final Function<T, ResourceLocation> keys;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<String, List<String>> builders = new LinkedHashMap<>();
    private final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();

    protected TagsProvider(PackOutput output, String folder, Function<T, ResourceLocation> keys, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.folder = folder;
        this.keys = keys;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider);

    private String file(TagKey<T> tag) {
        ResourceLocation id = tag.f_203868_();
        return "data/" + id.m_135827_() + "/tags/" + folder + "/" + id.m_135815_() + ".json";
    }

    protected TagAppender<T> m_206424_(TagKey<T> tag) {
        return new TagAppender<>(builders.computeIfAbsent(file(tag), f -> new ArrayList<>()), keys);
    }

    public CompletableFuture<TagLookup<T>> m_274426_() { return contents; }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput out) {
        // Checks no listed entry against the registry; the real run fails when a referenced
        // element is missing.
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            m_6577_(provider);
            contents.complete(tag -> Optional.ofNullable(builders.get(file(tag))));
            return CompletableFuture.allOf(builders.entrySet().stream().map(entry -> {
                JsonObject json = new JsonObject();
                json.addProperty("replace", false);
                JsonArray values = new JsonArray();
                entry.getValue().forEach(values::add);
                json.add("values", values);
                return DataProvider.m_253162_(out, json, output.m_245114_().resolve(entry.getKey()));
            }).toArray(CompletableFuture[]::new));
        });
    }

    /**
     * Answers the stored id strings, where the real lookup answers a tag builder.
     */
    public interface TagLookup<T> extends Function<TagKey<T>, Optional<List<String>>> {
    }

    public static class TagAppender<T> {
        private final List<String> values;
        private final Function<T, ResourceLocation> keys;

        TagAppender(List<String> values, Function<T, ResourceLocation> keys) {
            this.values = values;
            this.keys = keys;
        }

        public TagAppender<T> m_255245_(T value) {
            ResourceLocation id = keys.apply(value);
            values.add(id.m_135827_() + ":" + id.m_135815_());
            return this;
        }
    }
}
