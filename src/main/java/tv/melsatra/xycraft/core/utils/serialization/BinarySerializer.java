/*
 * Pairs a writer and a reader for one type into a serializer over network byte buffers, and builds
 * serializers for enums, arrays, collections, maps, registry entries, references and records of up
 * to six fields out of smaller serializers. Each combinator writes its parts in a fixed order and
 * reads them back in that same order, because the buffer has no field markers. A reader that
 * consumes more or fewer bytes than its writer produced shifts everything read after it. Every
 * factory here ends in of, which joins the two halves.
 */
package tv.melsatra.xycraft.core.utils.serialization;

import com.google.common.base.Suppliers;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;

import io.netty.handler.codec.DecoderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.RegistryManager;

import org.apache.commons.lang3.NotImplementedException;

import tv.melsatra.xycraft.core.utils.value.Reference;
import tv.melsatra.xycraft.core.utils.value.Value;

public interface BinarySerializer<T> extends BinaryWriter<T>, BinaryReader<T> {

    /**
     * Adapts this serializer to type V. The encoder turns a V into the T that goes on the wire,
     * and the decoder turns the T that was read back into a V, so the bytes are exactly this
     * serializer's bytes.
     */
    default <V> BinarySerializer<V> map(Function<V, T> encoder, Function<T, V> decoder) {
        return of(
                (val, netBuf) -> this.serialize(encoder.apply(val), netBuf),
                (netBuf) -> decoder.apply(this.deserialize(netBuf))
        );
    }

    /**
     * Prefixes a presence flag: null writes only false, while a value writes true followed by this
     * serializer's bytes. Reading false returns null and consumes nothing more.
     */
    default BinarySerializer<T> nullable() {
        return of(
                (val, netBuf) -> {
                    netBuf.writeBoolean(val != null);
                    if (val != null) this.serialize(val, netBuf);
                },
                (netBuf) -> netBuf.readBoolean() ? this.deserialize(netBuf) : null
        );
    }

    /**
     * Both directions throw NotImplementedException, so use fails at once instead of writing or
     * reading anything.
     */
    static <T> BinarySerializer<T> placeholder() {
        return of(
                (val, netBuf) -> {
                    throw new NotImplementedException();
                },
                (netBuf) -> {
                    throw new NotImplementedException();
                }
        );
    }

    /**
     * Joins a separate writer and reader by delegating each call unchanged; the caller must make
     * the two agree on the byte layout.
     */
    static <T> BinarySerializer<T> of(BinaryWriter<T> serializer, BinaryReader<T> deserializer) {
        return new BinarySerializer<>() {
            @Override
            public void serialize(T value, FriendlyByteBuf buf) {
                serializer.serialize(value, buf);
            }

            @Override
            public T deserialize(FriendlyByteBuf buf) {
                return deserializer.deserialize(buf);
            }
        };
    }

    /**
     * Writes the constant with m_130068_ and reads it with m_130066_ against enumClass, so both
     * sides need the same enum.
     */
    static <T extends Enum<T>> BinarySerializer<T> ofEnum(Class<T> enumClass) {
        return BinarySerializer.of(
                (val, netBuf) -> netBuf.m_130068_(val),
                (netBuf) -> netBuf.m_130066_(enumClass)
        );
    }

    /**
     * Writes the length with m_130130_ and then each element in index order; reading takes the
     * count with m_130242_ and then that many elements. A two element array writes 2, then element
     * 0, then element 1.
     */
    static <T> BinarySerializer<T[]> ofArray(IntFunction<T[]> allocator, BinarySerializer<T> serializer) {
        return BinarySerializer.of(
                (val, netBuf) -> {
                    netBuf.m_130130_(val.length);
                    for (T v : val) {
                        serializer.serialize(v, netBuf);
                    }
                },
                (netBuf) -> {
                    var count = netBuf.m_130242_();
                    // A writer never produces a negative length, so one is rejected as a decoding
                    // error before it reaches the allocation below.
                    if (count < 0) {
                        throw new DecoderException("Invalid array length: " + count);
                    }
                    // The initial capacity is capped by the readable bytes, so a large count read
                    // from the buffer does not reserve a large list before any element is read;
                    // the list still grows past the cap when elements take no bytes.
                    var elements = new ArrayList<T>(Math.min(count, netBuf.readableBytes()));
                    for (int i = 0; i < count; i++) {
                        elements.add(serializer.deserialize(netBuf));
                    }
                    // The list holds exactly count elements once the loop ends, so it fills the
                    // array allocated for count.
                    return elements.toArray(allocator.apply(count));
                }
        );
    }

    /**
     * Uses the same layout as ofArray, in the collection's iteration order. Reading adds to a
     * fresh collection from allocator, so a Set drops duplicates and can end up with fewer entries
     * than the count.
     */
    static <T extends Collection<V>, V> BinarySerializer<T> ofCollection(Supplier<T> allocator, BinarySerializer<V> serializer) {
        return BinarySerializer.of(
                (val, netBuf) -> {
                    netBuf.m_130130_(val.size());
                    for (V v : val) {
                        serializer.serialize(v, netBuf);
                    }
                },
                (netBuf) -> {
                    var result = allocator.get();
                    var count = netBuf.m_130242_();
                    for (int i = 0; i < count; i++) {
                        result.add(serializer.deserialize(netBuf));
                    }
                    return result;
                }
        );
    }

    /**
     * Writes the entry count, then each key directly followed by its value in forEach order;
     * reading mirrors this into a fresh map from allocator.
     */
    static <M extends Map<K, V>, K, V> BinarySerializer<M> ofMap(Supplier<M> allocator, BinarySerializer<K> keySerializer, BinarySerializer<V> valueSerializer) {
        return BinarySerializer.of(
                (val, netBuf) -> {
                    netBuf.m_130130_(val.size());
                    val.forEach((k, v) -> {
                        keySerializer.serialize(k, netBuf);
                        valueSerializer.serialize(v, netBuf);
                    });
                },
                (netBuf) -> {
                    var result = allocator.get();
                    var size = netBuf.m_130242_();
                    for (int i = 0; i < size; i++) {
                        // Java evaluates the key argument before the value argument, which keeps
                        // the read order key then value, matching the writer. A repeated key keeps
                        // the later value.
                        result.put(keySerializer.deserialize(netBuf), valueSerializer.deserialize(netBuf));
                    }
                    return result;
                }
        );
    }

    /**
     * Wraps the fixed key in a supplier for the overload below.
     */
    static <T> BinarySerializer<T> ofRegistry(ResourceKey<Registry<T>> registryKey) {
        return ofRegistry(() -> registryKey);
    }

    /**
     * Encodes an entry as its numeric ID from getID and decodes it with getValue, so both ends
     * must share the same ID assignments. Suppliers.memoize defers the registry lookup to the
     * first serialize or deserialize call instead of doing it here, then caches the result for
     * this serializer.
     */
    static <T> BinarySerializer<T> ofRegistry(Supplier<ResourceKey<Registry<T>>> registryKey) {
        var registry = Suppliers.memoize(() -> RegistryManager.ACTIVE.getRegistry(registryKey.get()));
        return BinarySerializer.of(
                (val, buf) -> buf.m_130130_(registry.get().getID(val)),
                (buf) -> registry.get().getValue(buf.m_130242_())
        );
    }

    /**
     * Writes only the referenced content; reading always wraps the decoded content in a new Value,
     * so reference identity is not carried across.
     */
    static <T> BinarySerializer<? extends Reference<T>> ofReference(BinarySerializer<T> serializer) {
        return BinarySerializer.of(
                (val, buf) -> serializer.serialize(val.get(), buf),
                buf -> new Value<>(serializer.deserialize(buf))
        );
    }

    /**
     * Writes nothing, and each read calls constructor for a new instance. This suits types with no
     * state to send.
     */
    static <T> BinarySerializer<T> ofType(Supplier<T> constructor) {
        return BinarySerializer.of(
                (val, buf) -> {
                },
                buf -> constructor.get()
        );
    }

    /**
     * Single field form: getter1 extracts the field to write, and the decoded field is handed to
     * constructor.
     */
    static <T, T1> BinarySerializer<T> ofType(Function<T1, T> constructor, Function<T, T1> getter1, BinarySerializer<T1> serializer1) {
        return BinarySerializer.of(
                (val, buf) -> serializer1.serialize(getter1.apply(val), buf),
                buf -> constructor.apply(serializer1.deserialize(buf))
        );
    }

    /**
     * Writes each getter's field with its serializer in argument order. Java evaluates constructor
     * arguments left to right, which makes serializer1 read before serializer2, matching the write
     * order.
     */
    static <T, T1, T2> BinarySerializer<T> ofType(
            BiFunction<T1, T2, T> constructor,
            Function<T, T1> getter1, BinarySerializer<T1> serializer1,
            Function<T, T2> getter2, BinarySerializer<T2> serializer2
    ) {
        return BinarySerializer.of(
                (val, buf) -> {
                    serializer1.serialize(getter1.apply(val), buf);
                    serializer2.serialize(getter2.apply(val), buf);
                },
                buf -> constructor.apply(
                        serializer1.deserialize(buf),
                        serializer2.deserialize(buf)
                )
        );
    }

    /**
     * Three field form of the same pattern, written and read in order one to three.
     */
    static <T, T1, T2, T3> BinarySerializer<T> ofType(
            Function3<T1, T2, T3, T> constructor,
            Function<T, T1> getter1, BinarySerializer<T1> serializer1,
            Function<T, T2> getter2, BinarySerializer<T2> serializer2,
            Function<T, T3> getter3, BinarySerializer<T3> serializer3
    ) {
        return BinarySerializer.of(
                (val, buf) -> {
                    serializer1.serialize(getter1.apply(val), buf);
                    serializer2.serialize(getter2.apply(val), buf);
                    serializer3.serialize(getter3.apply(val), buf);
                },
                buf -> constructor.apply(
                        serializer1.deserialize(buf),
                        serializer2.deserialize(buf),
                        serializer3.deserialize(buf)
                )
        );
    }

    /**
     * Four field form; mapper1 to mapper4 take the role of the serializers in the smaller forms.
     */
    static <T, T1, T2, T3, T4> BinarySerializer<T> ofType(
            Function4<T1, T2, T3, T4, T> constructor,
            Function<T, T1> getter1, BinarySerializer<T1> mapper1,
            Function<T, T2> getter2, BinarySerializer<T2> mapper2,
            Function<T, T3> getter3, BinarySerializer<T3> mapper3,
            Function<T, T4> getter4, BinarySerializer<T4> mapper4
    ) {
        return BinarySerializer.of(
                (val, buf) -> {
                    mapper1.serialize(getter1.apply(val), buf);
                    mapper2.serialize(getter2.apply(val), buf);
                    mapper3.serialize(getter3.apply(val), buf);
                    mapper4.serialize(getter4.apply(val), buf);
                },
                buf -> constructor.apply(
                        mapper1.deserialize(buf),
                        mapper2.deserialize(buf),
                        mapper3.deserialize(buf),
                        mapper4.deserialize(buf)
                )
        );
    }

    /**
     * Five field form, with the same order rule.
     */
    static <T, T1, T2, T3, T4, T5> BinarySerializer<T> ofType(
            Function5<T1, T2, T3, T4, T5, T> constructor,
            Function<T, T1> getter1, BinarySerializer<T1> mapper1,
            Function<T, T2> getter2, BinarySerializer<T2> mapper2,
            Function<T, T3> getter3, BinarySerializer<T3> mapper3,
            Function<T, T4> getter4, BinarySerializer<T4> mapper4,
            Function<T, T5> getter5, BinarySerializer<T5> mapper5
    ) {
        return BinarySerializer.of(
                (val, buf) -> {
                    mapper1.serialize(getter1.apply(val), buf);
                    mapper2.serialize(getter2.apply(val), buf);
                    mapper3.serialize(getter3.apply(val), buf);
                    mapper4.serialize(getter4.apply(val), buf);
                    mapper5.serialize(getter5.apply(val), buf);
                },
                buf -> constructor.apply(
                        mapper1.deserialize(buf),
                        mapper2.deserialize(buf),
                        mapper3.deserialize(buf),
                        mapper4.deserialize(buf),
                        mapper5.deserialize(buf)
                )
        );
    }

    /**
     * Six field form, the largest arity these overloads provide.
     */
    static <T, T1, T2, T3, T4, T5, T6> BinarySerializer<T> ofType(
            Function6<T1, T2, T3, T4, T5, T6, T> constructor,
            Function<T, T1> getter1, BinarySerializer<T1> mapper1,
            Function<T, T2> getter2, BinarySerializer<T2> mapper2,
            Function<T, T3> getter3, BinarySerializer<T3> mapper3,
            Function<T, T4> getter4, BinarySerializer<T4> mapper4,
            Function<T, T5> getter5, BinarySerializer<T5> mapper5,
            Function<T, T6> getter6, BinarySerializer<T6> mapper6
    ) {
        return BinarySerializer.of(
                (val, buf) -> {
                    mapper1.serialize(getter1.apply(val), buf);
                    mapper2.serialize(getter2.apply(val), buf);
                    mapper3.serialize(getter3.apply(val), buf);
                    mapper4.serialize(getter4.apply(val), buf);
                    mapper5.serialize(getter5.apply(val), buf);
                    mapper6.serialize(getter6.apply(val), buf);
                },
                buf -> constructor.apply(
                        mapper1.deserialize(buf),
                        mapper2.deserialize(buf),
                        mapper3.deserialize(buf),
                        mapper4.deserialize(buf),
                        mapper5.deserialize(buf),
                        mapper6.deserialize(buf)
                )
        );
    }
}
