// Stand-in for the host (Minecraft 1.20.1 / Forge): a registry keeping values by name and by numeric id.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> names = new IdentityHashMap<>();
    private final Map<V, Integer> ids = new IdentityHashMap<>();
    private final List<V> byId = new ArrayList<>();
    private final Codec<V> codec;

    ForgeRegistry(ResourceKey<Registry<V>> key, ResourceLocation name) {
        this.key = key;
        this.name = name;
        this.codec = ResourceLocation.f_135803_.flatXmap(
                id -> containsKey(id) ? DataResult.success(getValue(id)) : DataResult.error(() -> "Unknown registry key in " + name + ": " + id),
                value -> names.containsKey(value) ? DataResult.success(getKey(value)) : DataResult.error(() -> "Unknown registry element in " + name + ": " + value));
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public ResourceLocation getRegistryName() { return name; }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        // Throws IllegalStateException for a name or object registered twice, where Forge throws
        // IllegalArgumentException.
        if (byName.containsKey(id)) throw new IllegalStateException("Duplicate registration in " + name + ": " + id);
        if (names.containsKey(value)) throw new IllegalStateException("Value registered twice in " + name + ": " + id + " and " + names.get(value));
        byName.put(id, value);
        names.put(value, id);
        // Ids run 0, 1, 2 in registration order and never change, whereas Forge allocates ids
        // within the registry's range and can remap them when a world loads or a client syncs.
        ids.put(value, byId.size());
        byId.add(value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) { return byName.containsKey(id); }

    @Override
    public V getValue(ResourceLocation id) { return byName.get(id); }

    public V getValue(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }

    @Override
    public ResourceLocation getKey(V value) { return names.get(value); }

    public int getID(V value) { return ids.getOrDefault(value, -1); }

    @Override
    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byName.keySet()); }

    @Override
    public Collection<V> getValues() { return Collections.unmodifiableCollection(byName.values()); }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Map<ResourceKey<V>, V> entries = new LinkedHashMap<>();
        byName.forEach((id, value) -> entries.put(ResourceKey.m_135785_(key, id), value));
        return Collections.unmodifiableMap(entries).entrySet();
    }

    @Override
    public Codec<V> getCodec() { return codec; }

    @Override
    public String toString() { return "ForgeRegistry[" + name + ", " + byName.size() + " entries]"; }
}
