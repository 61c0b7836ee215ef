// Stand-in for the host (Minecraft 1.20.1 / Forge): all registries, by registry key, in creation order.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();
    private final Map<ResourceKey<?>, ForgeRegistry<?>> registries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <V> ForgeRegistry<V> getRegistry(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) registries.get(key);
    }

    @SuppressWarnings("unchecked")
    synchronized <V> ForgeRegistry<V> create(ResourceKey<? extends Registry<V>> key) {
        if (registries.containsKey(key)) throw new IllegalStateException("Registry already exists: " + key);
        // Makes an empty registry named by the key's location; builder settings beyond the name
        // never reach it here.
        var registry = new ForgeRegistry<>((ResourceKey<Registry<V>>) key, key.m_135782_());
        registries.put(key, registry);
        return registry;
    }

    synchronized List<ForgeRegistry<?>> all() { return new ArrayList<>(registries.values()); }
}
