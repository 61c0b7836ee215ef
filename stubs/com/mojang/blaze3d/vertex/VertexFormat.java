// Stand-in for the host (Minecraft 1.20.1 / Forge): a vertex layout (drawing is a no-op).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    /**
     * Only QUADS, unlike Minecraft.
     */
    public enum Mode { QUADS }
}
