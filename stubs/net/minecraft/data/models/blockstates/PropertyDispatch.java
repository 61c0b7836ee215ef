// Stand-in for the host (Minecraft 1.20.1 / Forge): holder of the three-argument function type.
package net.minecraft.data.models.blockstates;

public abstract class PropertyDispatch {
    @FunctionalInterface
    public interface TriFunction<P1, P2, P3, R> {
        R m_125475_(P1 p1, P2 p2, P3 p3);
    }
}
