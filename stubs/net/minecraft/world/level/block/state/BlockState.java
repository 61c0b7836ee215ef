// Stand-in for the host (Minecraft 1.20.1 / Forge): a block with its property values; its codec writes {"Name": id, "Properties": {...}}.
package net.minecraft.world.level.block.state;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public static final Codec<BlockState> f_61039_ = new Codec<>() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public <T> DataResult<T> encode(BlockState state, DynamicOps<T> ops, T prefix) {
            JsonObject obj = new JsonObject();
            obj.addProperty("Name", String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_())));
            if (!state.getValues().isEmpty()) {
                JsonObject props = new JsonObject();
                state.getValues().forEach((p, v) -> props.addProperty(p.getName(), ((Property) p).getName((Comparable) v)));
                obj.add("Properties", props);
            }
            return DataResult.success((T) obj);
        }

        @Override
        public <T> DataResult<Pair<BlockState, T>> decode(DynamicOps<T> ops, T input) {
            try {
                // The input must be a Gson element; any other kind throws here and comes back as
                // an error from the catch below.
                JsonObject obj = ((JsonElement) input).getAsJsonObject();
                ResourceLocation id = new ResourceLocation(obj.get("Name").getAsString());
                if (!ForgeRegistries.BLOCKS.containsKey(id)) return DataResult.error(() -> "Unknown block: " + id);
                Block block = ForgeRegistries.BLOCKS.getValue(id);
                BlockState state = block.m_49966_();
                if (obj.has("Properties")) {
                    for (Map.Entry<String, JsonElement> e : obj.getAsJsonObject("Properties").entrySet()) {
                        Property<?> p = block.m_49965_().getProperty(e.getKey());
                        if (p == null) return DataResult.error(() -> "Unknown property " + e.getKey() + " of " + id);
                        Comparable<?> v = p.getValue(e.getValue().getAsString()).orElse(null);
                        if (v == null) return DataResult.error(() -> "Bad value " + e.getValue() + " for " + e.getKey() + " of " + id);
                        state = state.with(p, v);
                    }
                }
                return DataResult.success(Pair.of(state, input));
            } catch (RuntimeException e) {
                return DataResult.error(() -> "Not a block state: " + input + " (" + e.getMessage() + ")");
            }
        }
    };

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }
}
