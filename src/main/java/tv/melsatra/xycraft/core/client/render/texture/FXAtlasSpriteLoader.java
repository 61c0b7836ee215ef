/*
 * Implements Forge's sprite loader hook by building SpriteContents straight from the image and
 * metadata the atlas passes in.
 */
package tv.melsatra.xycraft.core.client.render.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraftforge.client.textures.ForgeTextureMetadata;
import net.minecraftforge.client.textures.ITextureAtlasSpriteLoader;

/**
 * Registered as xycraft_core:fxsprite. The sprite's contents are its whole texture image.
 */
public class FXAtlasSpriteLoader implements ITextureAtlasSpriteLoader {
    @Override
    public SpriteContents loadContents(ResourceLocation name, Resource resource, FrameSize frameSize, NativeImage image, AnimationMetadataSection animationMeta, ForgeTextureMetadata forgeMetadata) {
        // The resource argument goes unused, and with a null frame size the sprite takes the
        // image's size, so a 32 by 16 image yields a 32 by 16 sprite.
        return new SpriteContents(name, frameSize, image, animationMeta, forgeMetadata);
    }
}
