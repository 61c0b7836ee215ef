// Stand-in for the host (Minecraft 1.20.1 / Forge): a model named by its location.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

/**
 * A model known only by its location, with no existence check, unlike Forge's ModelFile.
 */
public abstract class ModelFile {
    protected final ResourceLocation location;

    protected ModelFile(ResourceLocation location) { this.location = location; }

    static ResourceLocation loc(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    static String str(ResourceLocation id) { return id.m_135827_() + ":" + id.m_135815_(); }

    public static class UncheckedModelFile extends ModelFile {
        public UncheckedModelFile(String location) { super(loc(location)); }
    }
}
