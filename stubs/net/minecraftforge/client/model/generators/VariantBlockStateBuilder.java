// Stand-in for the host (Minecraft 1.20.1 / Forge): a "variants" block state keyed by partial states.
package net.minecraftforge.client.model.generators;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * Unlike Forge's builder, this one belongs to no block, so with() neither checks that a property
 * fits the block nor rejects setting the same property twice.
 */
public class VariantBlockStateBuilder {
    private final Map<String, List<ConfiguredModel>> models = new LinkedHashMap<>();

    public PartialBlockstate partialState() { return new PartialBlockstate(); }

    JsonObject toJson() {
        JsonObject variants = new JsonObject();
        models.forEach((key, list) -> {
            if (list.size() == 1) {
                variants.add(key, list.get(0).toJson());
            } else {
                JsonArray array = new JsonArray();
                list.forEach(m -> array.add(m.toJson()));
                variants.add(key, array);
            }
        });
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        return json;
    }

    public class PartialBlockstate {
        private final Map<String, String> setStates = new TreeMap<>();

        public <T extends Comparable<T>> PartialBlockstate with(Property<T> prop, T value) {
            setStates.put(prop.getName(), prop.getName(value));
            return this;
        }

        public ConfiguredModel.Builder<VariantBlockStateBuilder> modelForState() {
            String key = setStates.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(","));
            return new ConfiguredModel.Builder<>(model -> {
                models.computeIfAbsent(key, k -> new ArrayList<>()).add(model);
                return VariantBlockStateBuilder.this;
            });
        }
    }
}
