// Stand-in for the host (Minecraft 1.20.1 / Forge): a shape made of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    /**
     * Returns the shape's own unmodifiable list; the game's toAabbs builds a fresh mutable list on
     * each call.
     */
    public List<AABB> m_83299_() { return boxes; }

    public VoxelShape m_83296_() { return Shapes.m_83148_(this, Shapes.m_83040_(), BooleanOp.f_82695_); }

    public boolean isEmpty() { return boxes.isEmpty(); }

    public VoxelShape move(double dx, double dy, double dz) {
        return new VoxelShape(boxes.stream().map(b -> b.move(dx, dy, dz)).toList());
    }

    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape");
        double[] m = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (AABB b : boxes) {
            m[0] = Math.min(m[0], b.f_82288_); m[1] = Math.min(m[1], b.f_82289_); m[2] = Math.min(m[2], b.f_82290_);
            m[3] = Math.max(m[3], b.f_82291_); m[4] = Math.max(m[4], b.f_82292_); m[5] = Math.max(m[5], b.f_82293_);
        }
        return new AABB(m[0], m[1], m[2], m[3], m[4], m[5]);
    }

    @Override
    public String toString() { return "VoxelShape" + boxes; }
}
