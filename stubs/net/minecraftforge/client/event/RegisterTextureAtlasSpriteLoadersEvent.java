// Stand-in for the host (Minecraft 1.20.1 / Forge): registers texture atlas sprite loaders (mod bus).
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.textures.ITextureAtlasSpriteLoader;
import net.minecraftforge.client.textures.TextureAtlasSpriteLoaderManager;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

public class RegisterTextureAtlasSpriteLoadersEvent extends Event {
    public void register(String name, ITextureAtlasSpriteLoader loader) {
        TextureAtlasSpriteLoaderManager.register(new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), name), loader);
    }
}
