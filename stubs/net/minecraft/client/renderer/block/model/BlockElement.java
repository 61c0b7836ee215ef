// Stand-in for the host (Minecraft 1.20.1 / Forge): a model element, a box in 0..16 block space with its faces.
package net.minecraft.client.renderer.block.model;

import java.util.Map;
import net.minecraft.core.Direction;
import org.joml.Vector3f;

public class BlockElement {
    public final Vector3f f_111308_;
    public final Vector3f f_111309_;
    public final Map<Direction, BlockElementFace> f_111310_;
    public final BlockElementRotation rotation;
    public final boolean shade;

    public BlockElement(Vector3f from, Vector3f to, Map<Direction, BlockElementFace> faces, BlockElementRotation rotation, boolean shade) {
        this.f_111308_ = from;
        this.f_111309_ = to;
        // The host gives faces without UVs their default UVs here; this stub does not.
        this.f_111310_ = faces;
        this.rotation = rotation;
        this.shade = shade;
    }

    // Default UVs of a face: the box projected onto that face as seen from outside (u right, v down).
    public float[] m_111320_(Direction face) {
        Vector3f f = f_111308_, t = f_111309_;
        return switch (face) {
            case DOWN -> new float[]{f.x, 16 - t.z, t.x, 16 - f.z};
            case UP -> new float[]{f.x, f.z, t.x, t.z};
            case NORTH -> new float[]{16 - t.x, 16 - t.y, 16 - f.x, 16 - f.y};
            case SOUTH -> new float[]{f.x, 16 - t.y, t.x, 16 - f.y};
            case WEST -> new float[]{f.z, 16 - t.y, t.z, 16 - f.y};
            case EAST -> new float[]{16 - t.z, 16 - t.y, 16 - f.z, 16 - f.y};
        };
    }
}
