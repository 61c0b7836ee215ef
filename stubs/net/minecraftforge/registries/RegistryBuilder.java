// Stand-in for the host (Minecraft 1.20.1 / Forge): describes a registry a mod creates.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class RegistryBuilder<T> {
    private ResourceLocation name;

    public RegistryBuilder<T> setName(ResourceLocation name) {
        this.name = name;
        return this;
    }

    ResourceLocation getName() { return name; }
}
