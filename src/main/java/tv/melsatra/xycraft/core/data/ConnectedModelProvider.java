/*
 * Custom-loader section of a model that points the model at the connected-textures loader and
 * writes its settings. Builders set tint, emissivity and connection-handler values through
 * chainable setters, and toJson adds them to the loader JSON when the model is written.
 */
package tv.melsatra.xycraft.core.data;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.generators.CustomLoaderBuilder;
import net.minecraftforge.client.model.generators.ModelBuilder;
import net.minecraftforge.common.data.ExistingFileHelper;

public class ConnectedModelProvider<T extends ModelBuilder<T>> extends CustomLoaderBuilder<T> {
    public ConnectedModelProvider(T parent, ExistingFileHelper existingFileHelper) {
        // Loader id xycraft_core:connected_textures is written into the model, so the runtime
        // loader has to be registered under that exact id.
        super(new ResourceLocation("xycraft_core", "connected_textures"), parent, existingFileHelper);
    }

    /**
     * Defaults: the handler named same_block, tint index -1 on both layers for no tint, and zero
     * emissivity.
     */
    String connectionHandle = "same_block";
    int tintIndex = -1;
    int baseTintIndex = -1;
    int emissivity = 0;
    int baseEmissivity = 0;

    public ConnectedModelProvider<T> setEmissivity(int value) {
        emissivity = value;
        return this;
    }

    public ConnectedModelProvider<T> setBaseEmissivity(int value) {
        baseEmissivity = value;
        return this;
    }

    @Deprecated
    public ConnectedModelProvider<T> setEmissivity(int base, int connectedTexture) {
        baseEmissivity = base;
        emissivity = connectedTexture;
        return this;
    }

    public ConnectedModelProvider<T> setBaseTintIndex(int value) {
        baseTintIndex = value;
        return this;
    }

    public ConnectedModelProvider<T> setTintIndex(int value) {
        tintIndex = value;
        return this;
    }

    @Deprecated
    public ConnectedModelProvider<T> setTintIndex(int base, int connectedTexture) {
        baseTintIndex = base;
        tintIndex = connectedTexture;
        return this;
    }

    public ConnectedModelProvider<T> connectionHandler(String name) {
        connectionHandle = name;
        return this;
    }

    @Override
    public JsonObject toJson(JsonObject json) {
        // The five settings are added after the parent writes the loader id, and all of them are
        // always written, defaults included.
        JsonObject jObj = super.toJson(json);
        jObj.addProperty("connection_handler", connectionHandle);
        jObj.addProperty("base_tint_index", baseTintIndex);
        jObj.addProperty("tint_index", tintIndex);
        jObj.addProperty("base_emissivity", baseEmissivity);
        jObj.addProperty("emissivity", emissivity);
        return jObj;
    }
}
