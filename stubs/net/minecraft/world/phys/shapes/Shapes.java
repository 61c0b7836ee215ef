// Stand-in for the host (Minecraft 1.20.1 / Forge): shape building and combining on a grid of box edges.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    public static VoxelShape m_83040_() { return EMPTY; }

    public static VoxelShape block() { return BLOCK; }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        // AABB reorders swapped min and max values here, while the game's Shapes.box throws
        // IllegalArgumentException for them.
        return m_83064_(new AABB(x1, y1, z1, x2, y2, z2));
    }

    public static VoxelShape m_83064_(AABB box) {
        // Any positive extent makes a box here, while the game returns the empty shape for extents
        // under 1.0E-7.
        return box.f_82291_ > box.f_82288_ && box.f_82292_ > box.f_82289_ && box.f_82293_ > box.f_82290_ ? new VoxelShape(List.of(box)) : EMPTY;
    }

    public static VoxelShape or(VoxelShape a, VoxelShape b) { return m_83148_(a, b, BooleanOp.f_82695_); }

    // Splits space at every box edge of both shapes, keeps the cells the op accepts, then merges cells back into boxes.
    public static VoxelShape m_83148_(VoxelShape a, VoxelShape b, BooleanOp op) {
        // An op that is true for (false, false) only fills the cells between edges here; the
        // game's join throws IllegalArgumentException for such ops.
        double[] xs = edges(a, b, 0), ys = edges(a, b, 1), zs = edges(a, b, 2);
        int nx = xs.length - 1, ny = ys.length - 1, nz = zs.length - 1;
        if (nx <= 0 || ny <= 0 || nz <= 0) return EMPTY;
        boolean[][][] cell = new boolean[nx][ny][nz];
        for (int i = 0; i < nx; i++)
            for (int j = 0; j < ny; j++)
                for (int k = 0; k < nz; k++) {
                    double cx = (xs[i] + xs[i + 1]) / 2, cy = (ys[j] + ys[j + 1]) / 2, cz = (zs[k] + zs[k + 1]) / 2;
                    cell[i][j][k] = op.m_82701_(inside(a, cx, cy, cz), inside(b, cx, cy, cz));
                }
        List<AABB> out = new ArrayList<>();
        for (int i = 0; i < nx; i++)
            for (int j = 0; j < ny; j++)
                for (int k = 0; k < nz; k++) {
                    if (!cell[i][j][k]) continue;
                    int k2 = k;
                    while (k2 + 1 < nz && cell[i][j][k2 + 1]) k2++;
                    int j2 = j;
                    while (j2 + 1 < ny && filled(cell, i, i, j2 + 1, j2 + 1, k, k2)) j2++;
                    int i2 = i;
                    while (i2 + 1 < nx && filled(cell, i2 + 1, i2 + 1, j, j2, k, k2)) i2++;
                    for (int x = i; x <= i2; x++)
                        for (int y = j; y <= j2; y++)
                            for (int z = k; z <= k2; z++) cell[x][y][z] = false;
                    out.add(new AABB(xs[i], ys[j], zs[k], xs[i2 + 1], ys[j2 + 1], zs[k2 + 1]));
                }
        return out.isEmpty() ? EMPTY : new VoxelShape(out);
    }

    private static boolean filled(boolean[][][] c, int i1, int i2, int j1, int j2, int k1, int k2) {
        for (int x = i1; x <= i2; x++)
            for (int y = j1; y <= j2; y++)
                for (int z = k1; z <= k2; z++) if (!c[x][y][z]) return false;
        return true;
    }

    private static boolean inside(VoxelShape s, double x, double y, double z) {
        for (AABB b : s.boxes) if (b.contains(x, y, z)) return true;
        return false;
    }

    private static double[] edges(VoxelShape a, VoxelShape b, int axis) {
        TreeSet<Double> set = new TreeSet<>();
        for (VoxelShape s : new VoxelShape[]{a, b})
            for (AABB x : s.boxes) {
                set.add(axis == 0 ? x.f_82288_ : axis == 1 ? x.f_82289_ : x.f_82290_);
                set.add(axis == 0 ? x.f_82291_ : axis == 1 ? x.f_82292_ : x.f_82293_);
            }
        return set.stream().mapToDouble(Double::doubleValue).toArray();
    }
}
