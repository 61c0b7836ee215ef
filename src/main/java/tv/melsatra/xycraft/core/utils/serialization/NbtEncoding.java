/*
 * Converts values to and from Minecraft NBT tags. It acts as the node emitter that MapWriter
 * serializers call, and it wraps tags as the node tokens that MapReader deserializers read. encode
 * hands the shared stateless INSTANCE to a serializer, which builds scalars, blobs, lists and
 * compounds through the make and build methods. decode wraps the root tag in a NodeToken and lets
 * the deserializer walk it; a compound lookup gives either a new NodeToken or the shared
 * EmptyToken for an absent key. On the write side an empty node is null, and MapBuilder drops it
 * so it never reaches a CompoundTag.
 */
package tv.melsatra.xycraft.core.utils.serialization;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.util.Arrays;
import java.util.stream.Stream;

import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

import org.jetbrains.annotations.Nullable;

public class NbtEncoding implements MapWriter.NodeEmitter<Tag> {
    /**
     * The emitter holds no state, so one instance serves every encode call.
     */
    public static final NbtEncoding INSTANCE = new NbtEncoding();

    /**
     * The result is whatever the serializer returns from this emitter, so a serializer that emits
     * only an empty node yields null here.
     */
    public static <T> Tag encode(T value, MapWriter<T> serializer) {
        return serializer.serialize(value, INSTANCE);
    }

    /**
     * prevValue may be null and goes to the deserializer unchanged, which lets it fill an existing
     * object; the root is always wrapped as a node that exists.
     */
    public static <T> T decode(Tag tag, @Nullable T prevValue, MapReader<T> deserializer) {
        return deserializer.deserialize(prevValue, new NodeToken(tag));
    }

    @Override
    public Tag makeEmpty() {
        // The empty node is null, and MapBuilder.put relies on that to leave the key out; any
        // non-null value returned here would instead be stored in the compound.
        return null;
    }

    @Override
    public Tag makeBoolean(boolean value) {
        // Booleans are written through ByteTag, and on read NodeToken.asBoolean accepts any
        // NumericTag, so the value comes back from a numeric tag.
        return ByteTag.m_128273_(value);
    }

    @Override
    public Tag makeByte(byte value) {
        return ByteTag.m_128266_(value);
    }

    @Override
    public Tag makeShort(short value) {
        return ShortTag.m_129258_(value);
    }

    @Override
    public Tag makeInt(int value) {
        return IntTag.m_128679_(value);
    }

    @Override
    public Tag makeLong(long value) {
        return LongTag.m_128882_(value);
    }

    @Override
    public Tag makeFloat(float value) {
        return FloatTag.m_128566_(value);
    }

    @Override
    public Tag makeDouble(double value) {
        return DoubleTag.m_128500_(value);
    }

    @Override
    public Tag makeString(String value) {
        return StringTag.m_129297_(value);
    }

    // The buffer's limit is taken as the number of elements written.
    @Override
    public Tag makeBlob(Buffer value) {
        // Works only on array-backed buffers, because array() throws otherwise. The copy starts at
        // index 0 of the backing array and ignores any array offset. For example, an IntBuffer of
        // capacity 8 with limit 3 gives a three-element IntArrayTag.
        if (value instanceof ByteBuffer buf)
            return new ByteArrayTag(Arrays.copyOf(buf.array(), buf.limit()));
        else if (value instanceof IntBuffer buf)
            return new IntArrayTag(Arrays.copyOf(buf.array(), buf.limit()));
        else if (value instanceof LongBuffer buf)
            return new LongArrayTag(Arrays.copyOf(buf.array(), buf.limit()));
        else throw new IllegalArgumentException("Unsupported buffer type: " + value.getClass());
    }

    @Override
    public Tag makeList(Stream<Tag> values) {
        ListTag list = new ListTag();
        // The stream is consumed once, in order, so list elements keep the order the serializer
        // produced them in.
        values.forEach(list::add);
        return list;
    }

    @Override
    public NbtEncoding.ListBuilder buildList() {
        // Each call returns a new builder with its own ListTag, so nested lists built at the same
        // time share no state.
        return new NbtEncoding.ListBuilder();
    }

    @Override
    public NbtEncoding.MapBuilder buildMap() {
        return new NbtEncoding.MapBuilder();
    }

    /**
     * Adds tags to one ListTag. make returns that same list rather than a copy, so adding after
     * make also changes the tag already returned.
     */
    private static class ListBuilder implements MapWriter.NodeEmitter.ListBuilder<Tag> {
        private final ListTag list;

        private ListBuilder() {
            list = new ListTag();
        }

        @Override
        public NbtEncoding.ListBuilder add(Tag value) {
            list.add(value);
            return this;
        }

        @Override
        public NbtEncoding.ListBuilder addAll(Iterable<Tag> values) {
            // Elements are appended in the iterable's own order.
            values.forEach(list::add);
            return this;
        }

        @Override
        public Tag make() {
            return list;
        }
    }

    /**
     * Collects entries into one CompoundTag. As with ListBuilder, make returns the live tag, not a
     * snapshot.
     */
    private static class MapBuilder implements MapWriter.NodeEmitter.MapBuilder<Tag> {
        private final CompoundTag tag;

        private MapBuilder() {
            tag = new CompoundTag();
        }

        // Null values (empty nodes) are skipped.
        @Override
        public NbtEncoding.MapBuilder put(String key, Tag value) {
            if (value != null) {
                tag.m_128365_(key, value);
            }
            return this;
        }

        @Override
        public Tag make() {
            return tag;
        }
    }

    /**
     * Wraps one tag for reading. Each accessor checks the tag's runtime class and throws
     * IllegalStateException on a mismatch. The numeric accessors accept any NumericTag, so the
     * width asked for need not match the class of the stored tag.
     */
    private record NodeToken(Tag tag) implements MapReader.NodeToken<Tag> {
        @Override
        public boolean exists() {
            // Inside a compound, a NodeToken is made only for a key that resolved to a tag; a
            // missing key gets EmptyToken instead.
            return true;
        }

        @Override
        public boolean asBoolean() {
            // Any numeric tag counts as a boolean; only a zero byte value (m_7063_) reads as false.
            if (tag instanceof NumericTag t) return t.m_7063_() != 0;
            throw new IllegalStateException("Not a boolean.");
        }

        @Override
        public byte asByte() {
            if (tag instanceof NumericTag t) return t.m_7063_();
            throw new IllegalStateException("Not a byte.");
        }

        @Override
        public short asShort() {
            if (tag instanceof NumericTag t) return t.m_7053_();
            throw new IllegalStateException("Not a short.");
        }

        @Override
        public int asInt() {
            if (tag instanceof NumericTag t) return t.m_7047_();
            throw new IllegalStateException("Not an int.");
        }

        @Override
        public long asLong() {
            if (tag instanceof NumericTag t) return t.m_7046_();
            throw new IllegalStateException("Not a long.");
        }

        @Override
        public float asFloat() {
            if (tag instanceof NumericTag t) return t.m_7057_();
            throw new IllegalStateException("Not a float.");
        }

        @Override
        public double asDouble() {
            if (tag instanceof NumericTag t) return t.m_7061_();
            throw new IllegalStateException("Not a double.");
        }

        @Override
        public String asString() {
            if (tag instanceof StringTag t) return t.m_7916_();
            throw new IllegalStateException("Not a string.");
        }

        @Override
        public ByteBuffer asByteBlob() {
            // ByteBuffer.wrap does not copy, so the buffer is a view over whatever array m_128227_
            // returns; the same holds for the int and long blobs below.
            if (tag instanceof ByteArrayTag t) return ByteBuffer.wrap(t.m_128227_());
            throw new IllegalStateException("Not a byte blob.");
        }

        @Override
        public IntBuffer asIntBlob() {
            if (tag instanceof IntArrayTag t) return IntBuffer.wrap(t.m_128648_());
            throw new IllegalStateException("Not an int blob.");
        }

        @Override
        public LongBuffer asLongBlob() {
            if (tag instanceof LongArrayTag t) return LongBuffer.wrap(t.m_128851_());
            throw new IllegalStateException("Not a long blob.");
        }

        @Override
        public Stream<Tag> asList() {
            // Elements come back as raw Tag values, not as NodeToken wrappers.
            if (tag instanceof ListTag t) return t.stream();
            throw new IllegalStateException("Not a list.");
        }

        @Override
        public MapToken asMap() {
            if (tag instanceof CompoundTag t) return new MapToken(t);
            throw new IllegalStateException("Not a map.");
        }

        /**
         * has and get both look up keys in the wrapped CompoundTag. get never returns null; a
         * missing key becomes the shared EmptyToken, whose exists() is false.
         */
        private record MapToken(CompoundTag tag) implements MapReader.NodeToken.MapToken<Tag> {
            @Override
            public boolean has(String key) {
                return tag.m_128441_(key);
            }

            @Override
            public MapReader.NodeToken<Tag> get(String key) {
                Tag t = tag.m_128423_(key);
                return t == null ? EmptyToken.INSTANCE : new NodeToken(t);
            }
        }
    }

    /**
     * Stands for a compound key with no value. exists() is false so a reader can test for it, and
     * every typed accessor throws IllegalStateException, so reading an absent field without
     * checking fails instead of giving a default.
     */
    private static class EmptyToken implements MapReader.NodeToken<Tag> {
        /**
         * The token has no fields, so one shared instance serves every missing key.
         */
        private static final EmptyToken INSTANCE = new EmptyToken();

        @Override
        public boolean exists() {
            return false;
        }

        @Override
        public boolean asBoolean() {
            throw new IllegalStateException("Empty.");
        }

        @Override
        public byte asByte() {
            throw new IllegalStateException("Empty.");
        }

        @Override
        public short asShort() {
            throw new IllegalStateException("Empty.");
        }

        @Override
        public int asInt() {
            throw new IllegalStateException("Empty.");
        }

        @Override
        public long asLong() {
            throw new IllegalStateException("Empty.");
        }

        @Override
        public float asFloat() {
            throw new IllegalStateException("Empty.");
        }

        @Override
        public double asDouble() {
            throw new IllegalStateException("Empty.");
        }

        @Override
        public String asString() {
            throw new IllegalStateException("Empty.");
        }

        @Override
        public ByteBuffer asByteBlob() {
            throw new IllegalStateException("Empty.");
        }

        @Override
        public IntBuffer asIntBlob() {
            throw new IllegalStateException("Empty.");
        }

        @Override
        public LongBuffer asLongBlob() {
            throw new IllegalStateException("Empty.");
        }

        @Override
        public Stream<Tag> asList() {
            throw new IllegalStateException("Empty.");
        }

        @Override
        public MapReader.NodeToken.MapToken<Tag> asMap() {
            throw new IllegalStateException("Empty.");
        }
    }
}
