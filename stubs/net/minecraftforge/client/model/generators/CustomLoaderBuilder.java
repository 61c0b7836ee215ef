// Stand-in for the host (Minecraft 1.20.1 / Forge): adds a custom geometry loader id (and its extras) to a model.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class CustomLoaderBuilder<T extends ModelBuilder<T>> {
    protected final ResourceLocation loaderId;
    protected final T parent;

    protected CustomLoaderBuilder(ResourceLocation loaderId, T parent, ExistingFileHelper existingFileHelper) {
        this.loaderId = loaderId;
        this.parent = parent;
    }

    public T end() { return parent; }

    public JsonObject toJson(JsonObject json) {
        json.addProperty("loader", ModelFile.str(loaderId));
        return json;
    }
}
