// Stand-in for the host (Minecraft 1.20.1 / Forge): the six block faces, their axes and rotations.
package net.minecraft.core;

import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private static final int[][] CLOCKWISE = {{0, 3, 1, 2}, {2, 5, 3, 4}, {0, 4, 1, 5}};
    private final Vec3i normal;

    Direction(int x, int y, int z) { normal = new Vec3i(x, y, z); }

    public static Direction m_122376_(int index) { return values()[Math.abs(index % 6)]; }

    public static Direction m_122402_(String name) {
        for (Direction d : values()) if (d.m_7912_().equals(name)) return d;
        return null;
    }

    public int m_122411_() { return ordinal(); }

    public Vec3i m_122436_() { return normal; }

    public Direction m_122424_() { return values()[ordinal() ^ 1]; }

    public Axis m_122434_() { return ordinal() < 2 ? Axis.Y : ordinal() < 4 ? Axis.Z : Axis.X; }

    public AxisDirection m_122421_() { return (ordinal() & 1) == 0 ? AxisDirection.NEGATIVE : AxisDirection.POSITIVE; }

    public Direction m_175362_(Axis axis) { return turn(axis, 1); }

    public Direction m_175364_(Axis axis) { return turn(axis, 3); }

    /**
     * A face that lies on the given axis throws here, while Minecraft's axis-based clockwise and
     * counter-clockwise turns return such a face unchanged.
     */
    private Direction turn(Axis axis, int steps) {
        int[] cycle = CLOCKWISE[axis.ordinal()];
        for (int i = 0; i < 4; i++) if (cycle[i] == ordinal()) return values()[cycle[(i + steps) % 4]];
        throw new IllegalStateException("Unable to get " + axis + "-rotated facing of " + this);
    }

    @Override
    public String m_7912_() { return name().toLowerCase(Locale.ROOT); }

    @Override
    public String toString() { return m_7912_(); }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        @Override
        public String m_7912_() { return name().toLowerCase(Locale.ROOT); }

        @Override
        public String toString() { return m_7912_(); }
    }

    public enum AxisDirection {
        POSITIVE, NEGATIVE
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

        private final List<Direction> faces;

        Plane(Direction... faces) { this.faces = List.of(faces); }

        public Direction m_235690_(RandomSource random) { return faces.get(random.m_188503_(faces.size())); }

        @Override
        public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
