// Stand-in for the host (Minecraft 1.20.1 / Forge): an NBT tag (id, binary payload, copy).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte m_7060_();

    void m_6434_(DataOutput out) throws IOException;

    Tag m_6426_();

    /**
     * Falls back to toString, so it gives each stub's printing, not real SNBT.
     */
    default String m_7916_() {
        return toString();
    }

    /**
     * Limits depth to 512 but counts no bytes; the real reader also charges a byte quota.
     */
    static Tag read(byte id, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT tree too deep");
        switch (id) {
            case 1: return ByteTag.m_128266_(in.readByte());
            case 2: return ShortTag.m_129258_(in.readShort());
            case 3: return IntTag.m_128679_(in.readInt());
            case 4: return LongTag.m_128882_(in.readLong());
            case 5: return FloatTag.m_128566_(in.readFloat());
            case 6: return DoubleTag.m_128500_(in.readDouble());
            case 7: { byte[] a = new byte[len(in)]; in.readFully(a); return new ByteArrayTag(a); }
            case 8: return StringTag.m_129297_(in.readUTF());
            case 9: {
                byte type = in.readByte();
                int n = len(in);
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) list.add(read(type, in, depth + 1));
                return list;
            }
            case 10: {
                CompoundTag tag = new CompoundTag();
                for (byte t; (t = in.readByte()) != 0; ) {
                    String key = in.readUTF();
                    tag.m_128365_(key, read(t, in, depth + 1));
                }
                return tag;
            }
            case 11: { int[] a = new int[len(in)]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new IntArrayTag(a); }
            case 12: { long[] a = new long[len(in)]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return new LongArrayTag(a); }
            default: throw new IOException("Unknown NBT tag id " + id);
        }
    }

    private static int len(DataInput in) throws IOException {
        int n = in.readInt();
        if (n < 0) throw new IOException("Negative NBT length " + n);
        return n;
    }
}
