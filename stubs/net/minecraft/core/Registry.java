// Stand-in for the host (Minecraft 1.20.1 / Forge): a registry of game objects (used here only as a key's type).
package net.minecraft.core;

public interface Registry<T> {
}
