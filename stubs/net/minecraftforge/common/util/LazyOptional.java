// Stand-in for the host (Minecraft 1.20.1 / Forge): a value made on first use that can be switched off.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<? extends T> supplier;
    private T value;
    private boolean resolved;
    private boolean valid = true;

    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    private T getValue() {
        if (!valid || supplier == null) return null;
        if (!resolved) {
            // A null result counts as absent in this stub; Forge throws an IllegalStateException
            // when the supplier gives null.
            value = supplier.get();
            resolved = true;
        }
        return value;
    }

    public boolean isPresent() { return getValue() != null; }

    public void ifPresent(Consumer<? super T> consumer) {
        T val = getValue();
        if (val != null) consumer.accept(val);
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        return isPresent() ? LazyOptional.of(() -> mapper.apply(getValue())) : empty();
    }

    public Optional<T> resolve() { return Optional.ofNullable(getValue()); }

    public T orElse(T other) {
        T val = getValue();
        return val != null ? val : other;
    }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X {
        T val = getValue();
        if (val == null) throw exceptionSupplier.get();
        return val;
    }

    /**
     * Only clears the flag; Forge also runs the listeners added with addListener, which this stub
     * lacks.
     */
    public void invalidate() {
        if (this != EMPTY) valid = false;
    }
}
