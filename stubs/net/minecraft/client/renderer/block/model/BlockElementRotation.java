// Stand-in for the host (Minecraft 1.20.1 / Forge): an element's rotation (the mod passes none).
package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;
import org.joml.Vector3f;

public record BlockElementRotation(Vector3f origin, Direction.Axis axis, float angle, boolean rescale) {
}
