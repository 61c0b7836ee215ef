// Stand-in for the host (Minecraft 1.20.1 / Forge): a fluid with a source and a flowing form.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    public Fluid m_5615_() { return this; }

    public Fluid m_5613_() { return this; }

    public FluidState m_76068_(boolean falling) {
        FluidState source = m_5613_().m_76145_();
        return falling ? new FluidState(m_5613_(), true) : source;
    }

    @Override
    public boolean m_6212_(Fluid other) { return other == m_5613_() || other == m_5615_(); }
}
