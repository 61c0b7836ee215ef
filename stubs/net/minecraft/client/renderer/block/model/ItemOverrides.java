// Stand-in for the host (Minecraft 1.20.1 / Forge): item model overrides (none in the stand-in).
package net.minecraft.client.renderer.block.model;

public class ItemOverrides {
    public static final ItemOverrides EMPTY = new ItemOverrides();
}
