// Stand-in for the host (Minecraft 1.20.1 / Forge): a numeric NBT tag; every width reads every other.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number m_7740_();

    public byte m_7063_() { return m_7740_().byteValue(); }
    public short m_7053_() { return m_7740_().shortValue(); }
    public int m_7047_() { return m_7740_().intValue(); }
    public long m_7046_() { return m_7740_().longValue(); }
    public float m_7057_() { return m_7740_().floatValue(); }
    public double m_7061_() { return m_7740_().doubleValue(); }

    @Override
    public Tag m_6426_() { return this; }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && m_7740_().equals(((NumericTag) o).m_7740_());
    }

    @Override
    public int hashCode() { return m_7740_().hashCode(); }

    /**
     * Prints the bare number, lacking the real SNBT suffixes b, s, L, f, d.
     */
    @Override
    public String toString() { return String.valueOf(m_7740_()); }
}
