// Stand-in for the host (Minecraft 1.20.1 / Forge): a texture in an atlas.
package net.minecraft.client.resources.model;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public record Material(ResourceLocation atlasLocation, ResourceLocation texture) {
    public TextureAtlasSprite sprite() {
        return ((TextureAtlas) Minecraft.m_91087_().m_91097_().m_118506_(atlasLocation)).m_118316_(texture);
    }
}
