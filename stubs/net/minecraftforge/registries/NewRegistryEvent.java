// Stand-in for the host (Minecraft 1.20.1 / Forge): fired on mod buses so mods can create registries.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class NewRegistryEvent extends Event {
    public <V> Supplier<IForgeRegistry<V>> create(RegistryBuilder<V> builder) {
        if (builder.getName() == null) throw new IllegalArgumentException("RegistryBuilder without a name");
        // The registry exists at once here, while Forge's supplier gives null until the event
        // ends.
        IForgeRegistry<V> registry = RegistryManager.ACTIVE.create(ResourceKey.m_135788_(builder.getName()));
        return () -> registry;
    }
}
