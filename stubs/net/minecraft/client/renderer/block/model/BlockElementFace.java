// Stand-in for the host (Minecraft 1.20.1 / Forge): one face of a model element.
package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;
import net.minecraftforge.client.model.ForgeFaceData;

public record BlockElementFace(Direction cullForDirection, int tintIndex, String texture, BlockFaceUV uv, ForgeFaceData faceData) {
}
