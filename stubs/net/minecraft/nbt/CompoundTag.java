// Stand-in for the host (Minecraft 1.20.1 / Forge): the compound NBT tag (named tags, getters answer defaults on absence or type mismatch).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Keeps insertion order, so writes and text follow it; the real tag's hash map has no set
     * order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    public Tag m_128423_(String key) { return tags.get(key); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public Set<String> m_128431_() { return tags.keySet(); }

    public boolean m_128456_() { return tags.isEmpty(); }

    public void m_128388_(String key, long[] value) { tags.put(key, new LongArrayTag(value)); }

    public long[] m_128467_(String key) { return tags.get(key) instanceof LongArrayTag t ? t.m_128851_() : new long[0]; }

    public void m_128405_(String key, int value) { tags.put(key, IntTag.m_128679_(value)); }

    public int m_128451_(String key) { return tags.get(key) instanceof NumericTag t ? t.m_7047_() : 0; }

    @Override
    public byte m_7060_() { return 10; }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().m_6434_(out);
        }
        out.writeByte(0);
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && tags.equals(t.tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    /**
     * Prints Java map text with key=value, not the real tag's SNBT.
     */
    @Override
    public String toString() { return tags.toString(); }
}
