// Stand-in for the host (Minecraft 1.20.1 / Forge): extra face data: colour (ARGB), block and sky light (0..15), ambient occlusion.
package net.minecraftforge.client.model;

public record ForgeFaceData(int color, int blockLight, int skyLight, boolean ambientOcclusion) {
    public static final ForgeFaceData DEFAULT = new ForgeFaceData(0xFFFFFFFF, 0, 0, true);
}
