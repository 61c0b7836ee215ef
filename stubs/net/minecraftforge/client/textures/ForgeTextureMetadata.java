// Stand-in for the host (Minecraft 1.20.1 / Forge): Forge's part of a texture's metadata.
package net.minecraftforge.client.textures;

/**
 * Empty; Forge's keeps the sprite loader.
 */
public final class ForgeTextureMetadata {
}
