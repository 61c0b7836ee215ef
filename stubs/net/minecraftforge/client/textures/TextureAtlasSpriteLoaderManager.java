// Stand-in for the host (Minecraft 1.20.1 / Forge): the registered texture atlas sprite loaders by id.
package net.minecraftforge.client.textures;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class TextureAtlasSpriteLoaderManager {
    private static final Map<ResourceLocation, ITextureAtlasSpriteLoader> LOADERS = new HashMap<>();

    public static ITextureAtlasSpriteLoader get(ResourceLocation name) { return LOADERS.get(name); }

    public static void register(ResourceLocation name, ITextureAtlasSpriteLoader loader) { LOADERS.put(name, loader); }
}
