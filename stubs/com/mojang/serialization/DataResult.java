// Stand-in for the host (Minecraft 1.20.1 / Forge): DataFixerUpper's result: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final String error;

    private DataResult(R value, String error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }

    public static <R> DataResult<R> error(String message) { return new DataResult<>(null, message); }

    public static <R> DataResult<R> error(Supplier<String> message) { return error(message.get()); }

    public Optional<R> result() { return error == null ? Optional.ofNullable(value) : Optional.empty(); }

    public Optional<PartialResult<R>> error() { return error == null ? Optional.empty() : Optional.of(new PartialResult<>(error)); }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return error == null ? success(f.apply(value)) : error(error); }

    @SuppressWarnings("unchecked")
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<? extends T>> f) {
        return error == null ? (DataResult<T>) f.apply(value) : error(error);
    }

    @Override
    public String toString() { return error == null ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + error + "']"; }

    /**
     * Carries only the message; DataFixerUpper's errors can also hold a partial value, which map
     * and flatMap carry through.
     */
    public record PartialResult<R>(String message) {
    }
}
