// Stand-in for the host (Minecraft 1.20.1 / Forge): DataFixerUpper's codec for fields inside a map.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.function.Function;

public abstract class MapCodec<A> {
    /**
     * Decodes straight from T; DataFixerUpper's MapCodec decodes from a MapLike view and encodes
     * through a RecordBuilder, not a prefix value.
     */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T input);

    public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, T input) { return self.decode(ops, input).map(to); }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) { return self.encode(from.apply(input), ops, prefix); }
        };
    }

    public Codec<A> codec() { return new MapCodecCodec<>(this); }

    static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) { return ops.get(input, name).flatMap(v -> codec.parse(ops, v)); }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return codec.encodeStart(ops, input).flatMap(v -> ops.mergeToMap(prefix, ops.createString(name), v));
            }
        };
    }

    public record MapCodecCodec<A>(MapCodec<A> codec) implements Codec<A> {
        @Override
        public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return codec.decode(ops, input).map(a -> Pair.of(a, input)); }

        @Override
        public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return codec.encode(input, ops, prefix); }
    }
}
