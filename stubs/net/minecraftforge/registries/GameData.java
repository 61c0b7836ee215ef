// Stand-in for the host (Minecraft 1.20.1 / Forge): registry keys and the registry loading phase.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;

public class GameData {
    private static final String[] VANILLA_HOLDERS = {"net.minecraft.world.level.block.Blocks", "net.minecraft.world.level.material.Fluids",
            "net.minecraft.world.item.Items", "net.minecraft.world.level.block.entity.BlockEntityType", "net.minecraft.world.entity.EntityType"};

    private static void ensureVanillaRegistries() {
        ForgeRegistries.FLUID_TYPES.get();
        if (RegistryManager.ACTIVE.getRegistry(Registries.f_279569_) == null)
            RegistryManager.ACTIVE.create(Registries.f_279569_);
    }

    public static void postNewRegistryEvent(List<IEventBus> modBuses) {
        ensureVanillaRegistries();
        var event = new NewRegistryEvent();
        for (IEventBus bus : modBuses) bus.post(event);
    }

    public static void postRegisterEvents(List<IEventBus> modBuses) {
        ensureVanillaRegistries();
        for (String holder : VANILLA_HOLDERS) {
            try {
                Class.forName(holder, true, GameData.class.getClassLoader());
            } catch (ClassNotFoundException ignored) {
            }
        }
        var fluidTypes = ForgeRegistries.FLUID_TYPES.get();
        // Water and lava fluid types are registered here directly when absent, unlike Forge, where
        // Forge itself registers them through a register event.
        for (String name : new String[]{"water", "lava"}) {
            var id = new ResourceLocation(name);
            if (!fluidTypes.containsKey(id))
                fluidTypes.register(id, new FluidType(FluidType.Properties.create().descriptionId("block.minecraft." + name)));
        }
        for (ForgeRegistry<?> registry : RegistryManager.ACTIVE.all()) {
            var event = new RegisterEvent(registry.getRegistryKey(), registry);
            for (IEventBus bus : modBuses) bus.post(event);
        }
    }
}
