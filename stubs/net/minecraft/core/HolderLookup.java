// Stand-in for the host (Minecraft 1.20.1 / Forge): registry lookups handed to data providers.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
