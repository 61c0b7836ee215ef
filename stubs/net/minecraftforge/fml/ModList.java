// Stand-in for the host (Minecraft 1.20.1 / Forge): the list of loaded mods.
package net.minecraftforge.fml;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return ModLoader.get().isLoaded(modId); }
}
