// Stand-in for the host (Minecraft 1.20.1 / Forge): a view over a netty buffer with the game's encodings (varints, UTF strings, arrays, enums, NBT, items).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.extensions.IForgeFriendlyByteBuf;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Wraps the netty buffer instead of extending ByteBuf as the real class does, so only the methods
 * listed here exist.
 */
public class FriendlyByteBuf implements IForgeFriendlyByteBuf {
    private static final int MAX_STRING = 32767;
    private final ByteBuf s;

    public FriendlyByteBuf(ByteBuf source) { this.s = source; }

    public FriendlyByteBuf writeBoolean(boolean v) { s.writeBoolean(v); return this; }

    public boolean readBoolean() { return s.readBoolean(); }

    public FriendlyByteBuf writeByte(int v) { s.writeByte(v); return this; }

    public byte readByte() { return s.readByte(); }

    public FriendlyByteBuf writeInt(int v) { s.writeInt(v); return this; }

    public int readInt() { return s.readInt(); }

    public FriendlyByteBuf writeLong(long v) { s.writeLong(v); return this; }

    public long readLong() { return s.readLong(); }

    public FriendlyByteBuf writeFloat(float v) { s.writeFloat(v); return this; }

    public float readFloat() { return s.readFloat(); }

    public int readableBytes() { return s.readableBytes(); }

    private int length(int max) {
        int n = m_130242_();
        if (n < 0 || n > max) throw new DecoderException("Length " + n + " is outside 0.." + max);
        return n;
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            s.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        s.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int i = 0; ; i++) {
            if (i == 5) throw new RuntimeException("VarInt too big");
            byte b = s.readByte();
            value |= (b & 0x7F) << 7 * i;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130087_(byte[] data) {
        m_130130_(data.length);
        s.writeBytes(data);
        return this;
    }

    public byte[] m_130052_() {
        byte[] data = new byte[length(s.readableBytes())];
        s.readBytes(data);
        return data;
    }

    public FriendlyByteBuf m_130089_(int[] data) {
        m_130130_(data.length);
        for (int v : data) m_130130_(v);
        return this;
    }

    public int[] m_130100_() {
        int[] data = new int[length(s.readableBytes())];
        for (int i = 0; i < data.length; i++) data[i] = m_130242_();
        return data;
    }

    public FriendlyByteBuf m_130091_(long[] data) {
        m_130130_(data.length);
        for (long v : data) s.writeLong(v);
        return this;
    }

    public long[] m_178381_() {
        long[] data = new long[length(s.readableBytes() / 8)];
        for (int i = 0; i < data.length; i++) data[i] = s.readLong();
        return data;
    }

    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (text.length() > MAX_STRING || bytes.length > MAX_STRING * 3) throw new EncoderException("String too big (was " + bytes.length + " bytes encoded, max " + MAX_STRING + ")");
        return m_130087_(bytes);
    }

    public String m_130277_() {
        int n = length(MAX_STRING * 3);
        if (n > s.readableBytes()) throw new DecoderException("String of " + n + " bytes is longer than the buffer");
        String text = s.toString(s.readerIndex(), n, StandardCharsets.UTF_8);
        s.skipBytes(n);
        if (text.length() > MAX_STRING) throw new DecoderException("String too long (" + text.length() + " > " + MAX_STRING + ")");
        return text;
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }

    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) {
            s.writeByte(0);
            return this;
        }
        try (ByteBufOutputStream out = new ByteBufOutputStream(s)) {
            out.writeByte(tag.m_7060_());
            out.writeUTF("");
            tag.m_6434_(out);
        } catch (IOException e) {
            throw new EncoderException(e);
        }
        return this;
    }

    /**
     * Reads with no size quota, only the depth limit in Tag.read; the real read caps NBT at two
     * megabytes.
     */
    public CompoundTag m_130260_() {
        byte id = s.readByte();
        if (id == 0) return null;
        try (ByteBufInputStream in = new ByteBufInputStream(s)) {
            in.readUTF();
            if (Tag.read(id, in, 0) instanceof CompoundTag tag) return tag;
            throw new DecoderException("Root tag must be a compound tag");
        } catch (IOException e) {
            throw new DecoderException(e);
        }
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_()) {
            s.writeBoolean(false);
            return this;
        }
        s.writeBoolean(true);
        // Writes the item as its text id, where the real buffer writes its numeric registry id as
        // a varint.
        m_130085_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        s.writeByte(stack.m_41613_());
        return m_130079_(stack.m_41783_());
    }

    public ItemStack m_130267_() {
        if (!s.readBoolean()) return ItemStack.f_41583_;
        // Expects the text id that m_130055_ wrote, not the real varint id.
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(m_130281_()), s.readByte());
        stack.m_41751_(m_130260_());
        return stack;
    }
}
