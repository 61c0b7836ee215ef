// Stand-in for the host (Minecraft 1.20.1 / Forge): DataFixerUpper's codec (decode/encode through DynamicOps, fields, mapping, dispatch).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<Pair<String, T>> decode(DynamicOps<T> ops, T input) { return ops.getStringValue(input).map(s -> Pair.of(s, ops.empty())); }

        // Ignores prefix; DataFixerUpper's primitive codecs merge the string into it and fail
        // unless it is empty.
        @Override
        public <T> DataResult<T> encode(String input, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createString(input)); }
    };

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.<S, T>of(s, p.getSecond())));
            }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) { return from.apply(input).flatMap(a -> self.encode(a, ops, prefix)); }
        };
    }

    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        Codec<A> self = this;
        return new MapCodec<E>() {
            @Override
            public <T> DataResult<E> decode(DynamicOps<T> ops, T input) {
                return ops.get(input, typeKey).flatMap(k -> self.parse(ops, k)).flatMap(t -> {
                    Codec<E> c = (Codec<E>) codec.apply(t);
                    return c instanceof MapCodec.MapCodecCodec<E> m ? m.codec().decode(ops, input) : ops.get(input, "value").flatMap(v -> c.parse(ops, v));
                });
            }

            @Override
            public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
                A t = type.apply(input);
                Codec<E> c = (Codec<E>) codec.apply(t);
                return self.encodeStart(ops, t).flatMap(k -> ops.mergeToMap(prefix, ops.createString(typeKey), k)).flatMap(p ->
                        c instanceof MapCodec.MapCodecCodec<E> m ? m.codec().encode(input, ops, p)
                                : c.encodeStart(ops, input).flatMap(v -> ops.mergeToMap(p, ops.createString("value"), v)));
            }
        }.codec();
    }
}
