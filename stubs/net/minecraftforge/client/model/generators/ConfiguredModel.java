// Stand-in for the host (Minecraft 1.20.1 / Forge): one block state variant (model and rotations).
package net.minecraftforge.client.model.generators;

import java.util.function.Function;

import com.google.gson.JsonObject;

public final class ConfiguredModel {
    private final ModelFile model;
    private final int rotationX;
    private final int rotationY;

    /**
     * Any rotation is accepted here; the game's ConfiguredModel allows only 0, 90, 180 or 270 and
     * also carries uvLock and weight.
     */
    private ConfiguredModel(ModelFile model, int rotationX, int rotationY) {
        this.model = model;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", ModelFile.str(model.location));
        if (rotationX != 0) json.addProperty("x", rotationX);
        if (rotationY != 0) json.addProperty("y", rotationY);
        return json;
    }

    public static class Builder<T> {
        private final Function<ConfiguredModel, T> callback;
        private ModelFile model;
        private int rotationX;
        private int rotationY;

        Builder(Function<ConfiguredModel, T> callback) { this.callback = callback; }

        public Builder<T> modelFile(ModelFile model) {
            this.model = model;
            return this;
        }

        public Builder<T> rotationX(int value) {
            rotationX = value;
            return this;
        }

        public Builder<T> rotationY(int value) {
            rotationY = value;
            return this;
        }

        public T addModel() {
            if (model == null) throw new IllegalStateException("No model set");
            return callback.apply(new ConfiguredModel(model, rotationX, rotationY));
        }
    }
}
