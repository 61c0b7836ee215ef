// Stand-in for the host (Minecraft 1.20.1 / Forge): keeps model builders by location and writes assets/<ns>/models/<path>.json.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Unlike Forge's provider, getBuilder never registers the generated model with the
 * ExistingFileHelper, and withExistingParent takes any parent without checking that it exists.
 */
public abstract class ModelProvider<T extends ModelBuilder<T>> implements DataProvider {
    protected final String modid;
    private final PackOutput output;
    private final String folder;
    private final BiFunction<ResourceLocation, ExistingFileHelper, T> factory;
    private final ExistingFileHelper existingFileHelper;
    final Map<String, T> generatedModels = new LinkedHashMap<>();

    protected ModelProvider(PackOutput output, String modid, String folder, BiFunction<ResourceLocation, ExistingFileHelper, T> factory, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    public T getBuilder(String path) {
        ResourceLocation named = path.contains(":") ? ModelFile.loc(path) : new ResourceLocation(modid, path);
        ResourceLocation out = named.m_135815_().contains("/") ? named : new ResourceLocation(named.m_135827_(), folder + "/" + named.m_135815_());
        return generatedModels.computeIfAbsent(ModelFile.str(out), key -> factory.apply(out, existingFileHelper));
    }

    public ResourceLocation modLoc(String name) { return new ResourceLocation(modid, name); }

    public T withExistingParent(String name, String parent) { return withExistingParent(name, ModelFile.loc(parent)); }

    public T withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name).parent(new ModelFile(parent) {});
    }

    T cubeAll(String name, ResourceLocation texture) {
        return withExistingParent(name, "block/cube_all").texture("all", texture);
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        generatedModels.clear();
        registerModels();
        return save(cache);
    }

    CompletableFuture<?> save(CachedOutput cache) {
        return CompletableFuture.allOf(generatedModels.values().stream().map(model -> DataProvider.m_253162_(cache, model.toJson(),
                output.m_245114_().resolve("assets/" + model.location.m_135827_() + "/models/" + model.location.m_135815_() + ".json"))).toArray(CompletableFuture[]::new));
    }
}
