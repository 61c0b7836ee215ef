// Stand-in for the host (Minecraft 1.20.1 / Forge): the long NBT tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
    private final long value;

    private LongTag(long value) { this.value = value; }

    /**
     * Always builds anew; the real factory caches small values.
     */
    public static LongTag m_128882_(long value) { return new LongTag(value); }

    @Override
    public byte m_7060_() { return 4; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeLong(value); }

    @Override
    public Number m_7740_() { return value; }
}
