// Stand-in for the host (Minecraft 1.20.1 / Forge): builds one model JSON (parent, render type, textures, elements, loader).
package net.minecraftforge.client.model.generators;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Collects a model's parent, render type, textures, elements and custom loader and writes them out
 * in toJson; unlike Forge's builder, it never asks the ExistingFileHelper whether textures or
 * parent models exist, and it has no ambient occlusion flag, gui light or display transforms.
 */
public class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
    protected final ExistingFileHelper existingFileHelper;
    private ModelFile parent;
    private String renderType;
    private final Map<String, String> textures = new LinkedHashMap<>();
    private final List<ElementBuilder> elements = new ArrayList<>();
    private CustomLoaderBuilder<T> customLoader;

    protected ModelBuilder(ResourceLocation outputLocation, ExistingFileHelper existingFileHelper) {
        super(outputLocation);
        this.existingFileHelper = existingFileHelper;
    }

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }

    public T parent(ModelFile parent) {
        this.parent = parent;
        return self();
    }

    public T texture(String key, String texture) {
        textures.put(key, texture.startsWith("#") ? texture : str(loc(texture)));
        return self();
    }

    public T texture(String key, ResourceLocation texture) {
        textures.put(key, str(texture));
        return self();
    }

    public T renderType(String renderType) {
        this.renderType = str(loc(renderType));
        return self();
    }

    public ElementBuilder element() {
        ElementBuilder element = new ElementBuilder();
        elements.add(element);
        return element;
    }

    public int getElementCount() { return elements.size(); }

    public <L extends CustomLoaderBuilder<T>> L customLoader(BiFunction<T, ExistingFileHelper, L> factory) {
        L loader = factory.apply(self(), existingFileHelper);
        customLoader = loader;
        return loader;
    }

    public JsonObject toJson() {
        JsonObject root = new JsonObject();
        if (parent != null) root.addProperty("parent", str(parent.location));
        if (renderType != null) root.addProperty("render_type", renderType);
        if (!textures.isEmpty()) {
            JsonObject tex = new JsonObject();
            textures.forEach(tex::addProperty);
            root.add("textures", tex);
        }
        if (!elements.isEmpty()) {
            JsonArray array = new JsonArray();
            elements.forEach(e -> array.add(e.toJson()));
            root.add("elements", array);
        }
        return customLoader != null ? customLoader.toJson(root) : root;
    }

    private static String name(Direction dir) { return dir.name().toLowerCase(Locale.ROOT); }

    private static JsonArray vec(float[] v) {
        JsonArray array = new JsonArray();
        for (float f : v) array.add(f == (int) f ? (Number) (int) f : (Number) f);
        return array;
    }

    private static void light(JsonObject forgeData, int blockLight, int skyLight) {
        forgeData.addProperty("block_light", blockLight);
        forgeData.addProperty("sky_light", skyLight);
    }

    public enum FaceRotation {
        /**
         * Only two of Forge's four face rotations exist here; the quarter turns are missing.
         */
        ZERO(0), UPSIDE_DOWN(180);

        final int rotation;

        FaceRotation(int rotation) { this.rotation = rotation; }
    }

    public class ElementBuilder {
        private float[] from = {0, 0, 0};
        private float[] to = {16, 16, 16};
        private boolean shade = true;
        private final Map<Direction, FaceBuilder> faces = new EnumMap<>(Direction.class);
        private final JsonObject forgeData = new JsonObject();

        /**
         * No bounds check on coordinates here, whereas Forge rejects values outside -16..32.
         */
        public ElementBuilder from(float x, float y, float z) {
            from = new float[]{x, y, z};
            return this;
        }

        public ElementBuilder to(float x, float y, float z) {
            to = new float[]{x, y, z};
            return this;
        }

        public ElementBuilder shade(boolean shade) {
            this.shade = shade;
            return this;
        }

        public ElementBuilder emissivity(int blockLight, int skyLight) {
            light(forgeData, blockLight, skyLight);
            return this;
        }

        public ElementBuilder ao(boolean ao) {
            forgeData.addProperty("ambient_occlusion", ao);
            return this;
        }

        public ElementBuilder color(int color) {
            forgeData.addProperty("color", color);
            return this;
        }

        public FaceBuilder face(Direction dir) { return faces.computeIfAbsent(dir, d -> new FaceBuilder()); }

        public T end() { return self(); }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.add("from", vec(from));
            json.add("to", vec(to));
            if (!shade) json.addProperty("shade", false);
            JsonObject faceJson = new JsonObject();
            faces.forEach((dir, face) -> faceJson.add(name(dir), face.toJson()));
            json.add("faces", faceJson);
            if (forgeData.size() > 0) json.add("forge_data", forgeData);
            return json;
        }

        public class FaceBuilder {
            private final JsonObject json = new JsonObject();
            private final JsonObject forgeData = new JsonObject();

            public FaceBuilder texture(String texture) {
                json.addProperty("texture", texture);
                return this;
            }

            public FaceBuilder cullface(Direction dir) {
                json.addProperty("cullface", name(dir));
                return this;
            }

            public FaceBuilder tintindex(int index) {
                json.addProperty("tintindex", index);
                return this;
            }

            public FaceBuilder rotation(FaceRotation rotation) {
                if (rotation.rotation != 0) json.addProperty("rotation", rotation.rotation);
                else json.remove("rotation");
                return this;
            }

            public FaceBuilder emissivity(int blockLight, int skyLight) {
                light(forgeData, blockLight, skyLight);
                return this;
            }

            public FaceBuilder ao(boolean ao) {
                forgeData.addProperty("ambient_occlusion", ao);
                return this;
            }

            public FaceBuilder color(int color) {
                forgeData.addProperty("color", color);
                return this;
            }

            public ElementBuilder end() { return ElementBuilder.this; }

            /**
             * A face without a texture is written as it is; Forge throws when it builds such a
             * face.
             */
            JsonObject toJson() {
                JsonObject out = json.deepCopy();
                if (forgeData.size() > 0) out.add("forge_data", forgeData);
                return out;
            }
        }
    }
}
