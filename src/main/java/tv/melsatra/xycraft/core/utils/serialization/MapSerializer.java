/*
 * Builds serializers between values of type T and tree nodes of any format S. Writing goes through
 * a NodeEmitter, and reading takes the previous value, if any, together with a NodeToken. The
 * combinators cover mapping, optional nodes, fixed results, enums by their m_7912_ string,
 * references, a BinarySerializer embedded as a blob, and records of one or two keyed fields.
 * Reading passes each field of prev down to that field's serializer, so nested serializers such as
 * ofReference can update existing objects instead of replacing them.
 */
package tv.melsatra.xycraft.core.utils.serialization;

import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.StringRepresentable;

import org.apache.commons.lang3.NotImplementedException;
import org.jetbrains.annotations.Nullable;

import tv.melsatra.xycraft.core.utils.functional.LambdaUtils;
import tv.melsatra.xycraft.core.utils.functional.SerializableFunction;
import tv.melsatra.xycraft.core.utils.value.Reference;
import tv.melsatra.xycraft.core.utils.value.Value;

public interface MapSerializer<T> extends MapWriter<T>, MapReader<T> {

    /**
     * Adapts to type V. On read, the previous V is encoded back into a T before it is passed down,
     * so the inner serializer sees a prev of its own type; a null prev stays null.
     */
    default <V> MapSerializer<V> map(Function<V, T> encoder, Function<T, V> decoder) {
        return ofUnchecked(
                (val, ops) -> this.serialize(encoder.apply(val), ops),
                (prev, node) -> decoder.apply(this.deserialize(prev == null ? null : encoder.apply(prev), node))
        );
    }

    /**
     * A null value is written as makeEmpty. On read, a node whose exists() is false returns prev
     * unchanged, so an absent entry keeps the earlier value, or yields null when there is none.
     */
    default MapSerializer<@Nullable T> nullable() {
        return ofUnchecked(
                (val, node) -> val != null
                        ? this.serialize(val, node)
                        : node.makeEmpty(),
                (prev, node) -> node.exists()
                        ? this.deserialize(prev, node)
                        : prev
        );
    }

    /**
     * Throws NotImplementedException in both directions.
     */
    static <T> MapSerializer<T> placeholder() {
        return ofUnchecked(
                (val, node) -> { throw new NotImplementedException(); },
                (prev, node) -> { throw new NotImplementedException(); }
        );
    }

    static <T> MapSerializer<T> singleton(T obj) {
        return singleton(() -> obj);
    }

    /**
     * Writes an empty node and ignores both node and prev on read, returning what the supplier
     * gives; the overload above always returns the same object.
     */
    static <T> MapSerializer<T> singleton(Supplier<T> obj) {
        return ofUnchecked(
                (val, emit) -> emit.makeEmpty(),
                (prev, node) -> obj.get()
        );
    }

    /**
     * Lets plain lambdas stand in for the generic serialize and deserialize, which a lambda cannot
     * implement directly, by casting the emitter, the token and the result between S and S1 or S2.
     * The casts are erased at runtime, so they never fail here.
     */
    static <T, S1, S2> MapSerializer<T> ofUnchecked(MapWriter.Unchecked<T, S1> serializer, MapReader.Unchecked<T, S2> deserializer) {
        return new MapSerializer<>() {
            @Override
            public <S> S serialize(T val, NodeEmitter<S> ops) {
                return (S) serializer.serialize(val, (NodeEmitter<S1>) ops);
            }

            @Override
            public <S> T deserialize(@Nullable T prev, NodeToken<S> node) {
                return deserializer.deserialize(prev, (NodeToken<S2>) node);
            }
        };
    }

    /**
     * Joins a writer and a reader whose methods are already generic, delegating without casts.
     */
    static <T> MapSerializer<T> of(MapWriter<T> serializer, MapReader<T> deserializer) {
        return new MapSerializer<>() {
            @Override
            public <S> S serialize(T val, NodeEmitter<S> ops) {
                return serializer.serialize(val, ops);
            }

            @Override
            public <S> T deserialize(@Nullable T prev, NodeToken<S> node) {
                return deserializer.deserialize(prev, node);
            }
        };
    }

    static <T extends Enum<T> & StringRepresentable> MapSerializer<T> ofEnum(Function<String, T> deserializer) {
        // Writes the constant's m_7912_ string; reading passes the node's string to deserializer,
        // which decides what an unknown string yields.
        return ofUnchecked((val, emit) -> emit.makeString(val.m_7912_()), (prev, node) -> deserializer.apply(node.asString()));
    }

    static <T extends Enum<T> & StringRepresentable> MapSerializer<T> ofEnum(Class<T> enumClass) {
        // Maps each constant's m_7912_ string to the constant. Collectors.toMap throws if two
        // constants share a string, and lookup::get returns null for an unknown string on read.
        var lookup = Arrays.stream(enumClass.getEnumConstants()).collect(Collectors.toMap(StringRepresentable::m_7912_, Function.identity()));
        return ofEnum(lookup::get);
    }

    static <T> MapSerializer<? extends Reference<T>> ofReference(MapSerializer<T> serializer) {
        return ofUnchecked((val, emit) -> serializer.serialize(val.get(), emit), (prev, node) -> {
            // The old content is deserialized as prev and stored with set, and the same reference
            // is returned, so anyone holding it sees the update; with no prev, a new Value is
            // created.
            if (prev != null) {
                prev.set(serializer.deserialize(prev.get(), node));
                return prev;
            } else {
                return new Value<>(serializer.deserialize(null, node));
            }
        });
    }

    /**
     * Stores the binary form as one blob node. The value is written into a fresh heap buffer whose
     * readable bytes are passed to makeBlob, and reading wraps the blob's bytes for the binary
     * reader.
     */
    static <T> MapSerializer<T> ofBinarySerializer(BinarySerializer<T> serializer) {
        return ofUnchecked(
                (val, emit) -> {
                    var netBuf = Unpooled.buffer();
                    serializer.serialize(val, new FriendlyByteBuf(netBuf));
                    var res = emit.makeBlob(netBuf.nioBuffer());
                    netBuf.release();
                    return res;
                },

                (prev, node) -> {
                    var netBuf = Unpooled.wrappedBuffer(node.asByteBlob());
                    var res = serializer.deserialize(new FriendlyByteBuf(netBuf));
                    netBuf.release();
                    return res;
                }
        );
    }

    /**
     * Writes an empty node and builds a fresh instance on each read, ignoring both prev and node.
     */
    static <T> MapSerializer<T> ofType(Supplier<T> constructor) {
        return ofUnchecked(
                (val, node) -> node.makeEmpty(),
                (prev, node) -> constructor.get()
        );
    }

    /**
     * Writes a map with one entry under key1. Reading looks up key1 and hands serializer1 the
     * previous value's field, or null, as its own prev.
     */
    static <T, T1> MapSerializer<T> ofType(Function<T1, T> constructor, String key1, Function<T, T1> getter1, MapSerializer<T1> serializer1) {
        return ofUnchecked(
                (val, emit) -> emit.buildMap()
                        .put(key1, serializer1.serialize(getter1.apply(val), emit))
                        .make(),
                (prev, node) -> {
                    var map = node.asMap();
                    return constructor.apply(
                            serializer1.deserialize(prev == null ? null : getter1.apply(prev), map.get(key1))
                    );
                }
        );
    }

    /**
     * Takes the key from getter1's implementation method name, so renaming that method changes the
     * key under which values are written and looked up.
     */
    static <T, T1> MapSerializer<T> ofType(Function<T1, T> constructor, SerializableFunction<T, T1> getter1, MapSerializer<T1> serializer1) {
        return ofType(constructor, LambdaUtils.serialize(getter1).getImplMethodName(), getter1, serializer1);
    }

    /**
     * Writes both fields into one map, key1 first. On read, each field's prev comes from applying
     * the matching getter to the previous value.
     */
    static <T, T1, T2> MapSerializer<T> ofType(
            BiFunction<T1, T2, T> constructor,
            String key1, Function<T, T1> getter1, MapSerializer<T1> serializer1,
            String key2, Function<T, T2> getter2, MapSerializer<T2> serializer2
    ) {
        return ofUnchecked(
                (val, emit) -> emit.buildMap()
                        .put(key1, serializer1.serialize(getter1.apply(val), emit))
                        .put(key2, serializer2.serialize(getter2.apply(val), emit))
                        .make(),
                (prev, node) -> {
                    var map = node.asMap();
                    return constructor.apply(
                            serializer1.deserialize(prev == null ? null : getter1.apply(prev), map.get(key1)),
                            serializer2.deserialize(prev == null ? null : getter2.apply(prev), map.get(key2))
                    );
                }
        );
    }

    /**
     * Works like the overload above, with both keys taken from the getters' implementation method
     * names.
     */
    static <T, T1, T2> MapSerializer<T> ofType(
            BiFunction<T1, T2, T> constructor,
            SerializableFunction<T, T1> getter1, MapSerializer<T1> serializer1,
            SerializableFunction<T, T2> getter2, MapSerializer<T2> serializer2
    ) {
        return ofType(constructor,
                LambdaUtils.serialize(getter1).getImplMethodName(), getter1, serializer1,
                LambdaUtils.serialize(getter2).getImplMethodName(), getter2, serializer2
        );
    }
}
