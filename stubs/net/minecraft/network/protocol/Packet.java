// Stand-in for the host (Minecraft 1.20.1 / Forge): a network packet handled by a listener of type T.
package net.minecraft.network.protocol;

/**
 * Declares no write or handle method, unlike the game's Packet.
 */
public interface Packet<T> {
}
