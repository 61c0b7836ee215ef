// Stand-in for the host (Minecraft 1.20.1 / Forge): the double NBT tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double value;

    private DoubleTag(double value) { this.value = value; }

    public static DoubleTag m_128500_(double value) { return new DoubleTag(value); }

    @Override
    public byte m_7060_() { return 6; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeDouble(value); }

    /**
     * Int reads truncate; the real tag floors, -1.5 giving -2.
     */
    @Override
    public Number m_7740_() { return value; }
}
