// Stand-in for the host (Minecraft 1.20.1 / Forge): the list NBT tag; all elements share one tag id.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Equality and text come from AbstractList, so any equal List matches; the real tag needs a
 * ListTag and prints SNBT.
 */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    @Override
    public Tag get(int i) { return list.get(i); }

    @Override
    public int size() { return list.size(); }

    @Override
    public Tag set(int i, Tag tag) {
        check(tag);
        return list.set(i, tag);
    }

    @Override
    public void add(int i, Tag tag) {
        check(tag);
        list.add(i, tag);
    }

    @Override
    public Tag remove(int i) {
        Tag t = list.remove(i);
        if (list.isEmpty()) type = 0;
        return t;
    }

    private void check(Tag tag) {
        byte id = tag.m_7060_();
        if (type != 0 && id != type)
            throw new UnsupportedOperationException("Trying to add tag of type " + id + " to list of " + type);
        type = id;
    }

    @Override
    public byte m_7060_() { return 9; }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : type);
        out.writeInt(list.size());
        for (Tag t : list) t.m_6434_(out);
    }

    @Override
    public Tag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }
}
