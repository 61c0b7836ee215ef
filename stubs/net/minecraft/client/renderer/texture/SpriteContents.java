// Stand-in for the host (Minecraft 1.20.1 / Forge): a sprite's name and image.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
    private final ResourceLocation name;
    private final NativeImage image;

    public SpriteContents(ResourceLocation name, NativeImage image) {
        this.name = name;
        this.image = image;
    }

    public ResourceLocation name() { return name; }

    public NativeImage image() { return image; }

    public int m_246492_() { return image.m_84982_(); }

    public int m_245330_() { return image.m_85084_(); }
}
