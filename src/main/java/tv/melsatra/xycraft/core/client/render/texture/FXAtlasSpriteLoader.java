package tv.melsatra.xycraft.core.client.render.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraftforge.client.textures.ITextureAtlasSpriteLoader;

/**
 * Registered as xycraft_core:fxsprite. The sprite's contents are its whole texture image.
 */
public class FXAtlasSpriteLoader implements ITextureAtlasSpriteLoader {
    @Override
    public SpriteContents loadContents(ResourceLocation name, Resource resource, NativeImage image) {
        return new SpriteContents(name, image);
    }
}
