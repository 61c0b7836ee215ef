// Stand-in for the host (Minecraft 1.20.1 / Forge): the byte-array NBT tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayTag implements Tag {
    private final byte[] data;

    public ByteArrayTag(byte[] data) { this.data = data; }

    public byte[] m_128227_() { return data; }

    @Override
    public byte m_7060_() { return 7; }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        out.writeInt(data.length);
        out.write(data);
    }

    @Override
    public Tag m_6426_() { return new ByteArrayTag(data.clone()); }

    @Override
    public boolean equals(Object o) { return o instanceof ByteArrayTag t && Arrays.equals(data, t.data); }

    @Override
    public int hashCode() { return Arrays.hashCode(data); }

    /**
     * Prints plain Java array text; the real tag prints SNBT with a B; prefix.
     */
    @Override
    public String toString() { return Arrays.toString(data); }
}
