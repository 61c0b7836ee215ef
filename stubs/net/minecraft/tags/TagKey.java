// Stand-in for the host (Minecraft 1.20.1 / Forge): a named tag of a registry's entries.
package net.minecraft.tags;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    /**
     * Each call here makes a new record; the real class interns its keys, though record equality
     * still compares by value.
     */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public static <T> Codec<TagKey<T>> m_203877_(ResourceKey<? extends Registry<T>> registry) {
        return ResourceLocation.f_135803_.xmap(id -> m_203882_(registry, id), TagKey::f_203868_);
    }

    @Override
    public String toString() { return "TagKey[" + f_203867_.m_135782_() + " / " + f_203868_ + "]"; }
}
