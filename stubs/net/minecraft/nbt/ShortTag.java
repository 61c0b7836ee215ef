// Stand-in for the host (Minecraft 1.20.1 / Forge): the short NBT tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
    private final short value;

    private ShortTag(short value) { this.value = value; }

    /**
     * Always builds anew; the real factory caches small values.
     */
    public static ShortTag m_129258_(short value) { return new ShortTag(value); }

    @Override
    public byte m_7060_() { return 2; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeShort(value); }

    @Override
    public Number m_7740_() { return value; }
}
