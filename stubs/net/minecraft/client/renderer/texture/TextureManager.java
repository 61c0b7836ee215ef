// Stand-in for the host (Minecraft 1.20.1 / Forge): textures by location; locations under textures/atlas/ are atlases.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    public AbstractTexture m_118506_(ResourceLocation location) {
        // Host never builds atlases here.
        return textures.computeIfAbsent(location, l -> l.m_135815_().startsWith("textures/atlas/") ? new TextureAtlas(l) : new AbstractTexture() {});
    }
}
