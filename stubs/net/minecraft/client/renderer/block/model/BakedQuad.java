// Stand-in for the host (Minecraft 1.20.1 / Forge): a baked quad; vertices are 4 x 8 ints (x, y, z, colour ABGR, u, v, light, normal).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public record BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade, boolean hasAmbientOcclusion) {
}
