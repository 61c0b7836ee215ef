// Stand-in for the host (Minecraft 1.20.1 / Forge): a named registry entry, looked up once it exists.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;
    private T value;

    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    public static <T, U extends T> RegistryObject<U> createOptional(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey, String modid) {
        return new RegistryObject<>(name, registryKey);
    }

    @SuppressWarnings("unchecked")
    private T resolve() {
        if (value == null) {
            ForgeRegistry<?> registry = RegistryManager.ACTIVE.getRegistry((ResourceKey<Registry<Object>>) registryKey);
            if (registry != null) value = (T) registry.getValue(name);
        }
        return value;
    }

    @Override
    public T get() {
        T result = resolve();
        if (result == null) throw new NullPointerException("Registry Object not present: " + name);
        return result;
    }

    public ResourceLocation getId() { return name; }

    public boolean isPresent() { return resolve() != null; }

    @Override
    public String toString() { return "RegistryObject[" + name + "]"; }
}
