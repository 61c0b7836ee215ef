/*
 * Reorients block shapes authored facing DOWN so they face another direction, mirroring or
 * swapping box coordinates inside the unit cube.
 */
package tv.melsatra.xycraft.core.utils;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ShapeUtils {
    /**
     * Each box of the shape is rotated on its own; the pieces are combined with BooleanOp.f_82695_
     * and passed through m_83296_, and a shape with no boxes falls back to Shapes::m_83040_.
     */
    public static VoxelShape rotate(VoxelShape down, Direction direction) {
        if (direction == Direction.DOWN) return down;

        return down.m_83299_().stream()
                .map(b -> Shapes.m_83064_(rotate(b, direction)))
                .reduce((a, b) -> Shapes.m_83148_(a, b, BooleanOp.f_82695_))
                .map(VoxelShape::m_83296_)
                .orElseGet(Shapes::m_83040_);
    }

    public static AABB rotate(AABB down, Direction direction) {
        return switch (direction) {
            // Covers DOWN, the only direction the other cases leave out, returning the box
            // unchanged.
            default -> down;
            // UP mirrors only y: a box spanning y 0 to 0.25 ends up spanning y 0.75 to 1.
            case UP -> new AABB(down.f_82288_, 1 - down.f_82292_, down.f_82290_, down.f_82291_, 1 - down.f_82289_, down.f_82293_);
            // NORTH swaps y and z, so the y 0 to 0.25 box lands at z 0 to 0.25; SOUTH also mirrors
            // z, which puts it at z 0.75 to 1.
            case NORTH -> new AABB(down.f_82288_, down.f_82290_, down.f_82289_, down.f_82291_, down.f_82293_, down.f_82292_);
            case SOUTH -> new AABB(down.f_82288_, down.f_82290_, 1 - down.f_82292_, down.f_82291_, down.f_82293_, 1 - down.f_82289_);
            // WEST swaps x and y, putting the box at x 0 to 0.25; EAST also mirrors x, which puts
            // it at x 0.75 to 1.
            case WEST -> new AABB(down.f_82289_, down.f_82288_, down.f_82290_, down.f_82292_, down.f_82291_, down.f_82293_);
            case EAST -> new AABB(1 - down.f_82292_, down.f_82288_, down.f_82290_, 1 - down.f_82289_, down.f_82291_, down.f_82293_);
        };
    }
}
