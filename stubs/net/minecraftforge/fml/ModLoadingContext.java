// Stand-in for the host (Minecraft 1.20.1 / Forge): the loading context of the mod being loaded (its id and configs).
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import java.util.ArrayList;
import java.util.List;

public class ModLoadingContext {
    private static final ModLoadingContext DEFAULT = new FMLJavaModLoadingContext("minecraft");
    private static ModLoadingContext active;
    private final String modId;
    final List<ModConfig> configs = new ArrayList<>();

    protected ModLoadingContext(String modId) { this.modId = modId; }

    /**
     * One static context is shared by all threads and falls back to a minecraft one, whereas Forge
     * keeps the active context per thread.
     */
    public static ModLoadingContext get() { return active != null ? active : DEFAULT; }

    static ModLoadingContext setActive(ModLoadingContext context) {
        ModLoadingContext previous = active;
        active = context;
        return previous;
    }

    public String getActiveNamespace() { return modId; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        configs.add(new ModConfig(type, spec, fileName));
    }
}
