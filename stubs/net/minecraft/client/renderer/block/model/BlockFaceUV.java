// Stand-in for the host (Minecraft 1.20.1 / Forge): a face's UVs {u0, v0, u1, v1} in 0..16 and its rotation in degrees.
package net.minecraft.client.renderer.block.model;

public record BlockFaceUV(float[] uvs, int rotation) {
}
