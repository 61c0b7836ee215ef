// Stand-in for the host (Minecraft 1.20.1 / Forge): an atlas; each sprite is read on first request from
// assets/<ns>/textures/<path>.png through the client's resource manager and fills its own page (UV 0..1);
// a "forge": {"loader": id} entry in its .png.mcmeta hands the image to that registered sprite loader;
// an absent or unreadable texture gives the 16x16 missing sprite.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.textures.ITextureAtlasSpriteLoader;
import net.minecraftforge.client.textures.TextureAtlasSpriteLoaderManager;

public class TextureAtlas extends AbstractTexture {
    private static final ResourceLocation MISSING = new ResourceLocation("minecraft", "missingno");
    private final ResourceLocation location;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();

    public TextureAtlas(ResourceLocation location) { this.location = location; }

    public ResourceLocation m_118330_() { return location; }

    /**
     * Any name gets a sprite here, while Minecraft's atlas holds only the sprites stitched at
     * reload and returns its missing sprite for every other name.
     */
    public TextureAtlasSprite m_118316_(ResourceLocation name) { return sprites.computeIfAbsent(name, this::load); }

    private TextureAtlasSprite load(ResourceLocation name) {
        NativeImage image = null;
        ResourceManager manager = Minecraft.m_91087_().m_91098_();
        ResourceLocation file = new ResourceLocation(name.m_135827_(), "textures/" + name.m_135815_() + ".png");
        Optional<Resource> resource = manager.m_213713_(file);
        if (resource.isPresent()) {
            try {
                image = NativeImage.m_85058_(resource.get().m_215507_());
                Optional<Resource> meta = manager.m_213713_(new ResourceLocation(file.m_135827_(), file.m_135815_() + ".mcmeta"));
                if (meta.isPresent()) {
                    try (Reader reader = new InputStreamReader(meta.get().m_215507_(), StandardCharsets.UTF_8)) {
                        JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                        JsonObject forge = root.has("forge") ? root.getAsJsonObject("forge") : new JsonObject();
                        ITextureAtlasSpriteLoader loader = forge.has("loader") ? TextureAtlasSpriteLoaderManager.get(new ResourceLocation(forge.get("loader").getAsString())) : null;
                        // The loader gets null frame size, animation metadata and Forge metadata,
                        // which Minecraft fills in from the texture's .mcmeta.
                        if (loader != null) return place(loader.loadContents(name, resource.get(), null, image, null, null));
                    }
                }
            } catch (Exception e) { image = null; }
        }
        if (image == null) {
            name = MISSING;
            image = new NativeImage(16, 16);
            for (int y = 0; y < 16; y++)
                for (int x = 0; x < 16; x++) image.setPixelRGBA(x, y, (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000);
        }
        return place(new SpriteContents(name, null, image, null, null));
    }

    private TextureAtlasSprite place(SpriteContents contents) {
        return new TextureAtlasSprite(location, contents, contents.m_246492_(), contents.m_245330_(), 0, 0);
    }
}
