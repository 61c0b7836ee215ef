// Stand-in for the host (Minecraft 1.20.1 / Forge): the byte NBT tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private final byte value;

    private ByteTag(byte value) { this.value = value; }

    /**
     * Builds anew each call; the real factory returns cached tags.
     */
    public static ByteTag m_128266_(byte value) { return new ByteTag(value); }

    public static ByteTag m_128273_(boolean value) { return new ByteTag((byte) (value ? 1 : 0)); }

    @Override
    public byte m_7060_() { return 1; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeByte(value); }

    @Override
    public Number m_7740_() { return value; }
}
