// Stand-in for the host (Minecraft 1.20.1 / Forge): the registered model geometry loaders by id.
package net.minecraftforge.client.model.geometry;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class GeometryLoaderManager {
    private static final Map<ResourceLocation, IGeometryLoader<?>> LOADERS = new HashMap<>();

    public static IGeometryLoader<?> get(ResourceLocation name) { return LOADERS.get(name); }

    public static void register(ResourceLocation name, IGeometryLoader<?> loader) { LOADERS.put(name, loader); }
}
