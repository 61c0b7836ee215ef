// Stand-in for the host (Minecraft 1.20.1 / Forge): a sprite's image; its size is the image's.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.textures.ForgeTextureMetadata;

public class SpriteContents {
    private final NativeImage image;

    /**
     * Only the image is kept; Minecraft also keeps the name, frame size and metadata for
     * animation.
     */
    public SpriteContents(ResourceLocation name, FrameSize frameSize, NativeImage image, AnimationMetadataSection animationMeta, ForgeTextureMetadata forgeMeta) {
        this.image = image;
    }

    public int m_246492_() { return image.m_84982_(); }

    public int m_245330_() { return image.m_85084_(); }
}
