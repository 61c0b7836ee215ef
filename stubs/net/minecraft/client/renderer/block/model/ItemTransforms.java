// Stand-in for the host (Minecraft 1.20.1 / Forge): item display transforms (none in the stand-in).
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
    public static final ItemTransforms NO_TRANSFORMS = new ItemTransforms();
}
