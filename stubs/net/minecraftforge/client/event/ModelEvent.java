// Stand-in for the host (Minecraft 1.20.1 / Forge): model loading events (mod bus).
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.geometry.GeometryLoaderManager;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

public class ModelEvent extends Event {
    public static class RegisterGeometryLoaders extends ModelEvent {
        public void register(String name, IGeometryLoader<?> loader) {
            GeometryLoaderManager.register(new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), name), loader);
        }
    }
}
