// Stand-in for the host (Minecraft 1.20.1 / Forge): the int NBT tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) { this.value = value; }

    /**
     * Always builds anew; the real factory caches small values.
     */
    public static IntTag m_128679_(int value) { return new IntTag(value); }

    @Override
    public byte m_7060_() { return 3; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeInt(value); }

    @Override
    public Number m_7740_() { return value; }
}
