// Stand-in for the host (Minecraft 1.20.1 / Forge): a sprite placed at (x, y) in an atlas, with its UV range.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final SpriteContents contents;
    private final float u0, u1, v0, v1;

    public TextureAtlasSprite(ResourceLocation atlasLocation, SpriteContents contents, int atlasWidth, int atlasHeight, int x, int y) {
        this.atlasLocation = atlasLocation;
        this.contents = contents;
        this.u0 = (float) x / atlasWidth;
        this.u1 = (float) (x + contents.m_246492_()) / atlasWidth;
        this.v0 = (float) y / atlasHeight;
        this.v1 = (float) (y + contents.m_245330_()) / atlasHeight;
    }

    public ResourceLocation atlasLocation() { return atlasLocation; }

    public SpriteContents m_245424_() { return contents; }

    public float m_118409_() { return u0; }

    public float m_118410_() { return u1; }

    public float m_118411_() { return v0; }

    public float m_118412_() { return v1; }

    // 0..16 across the sprite to atlas UV.
    public float getU(float u) { return u0 + (u1 - u0) * u / 16f; }

    public float getV(float v) { return v0 + (v1 - v0) * v / 16f; }
}
