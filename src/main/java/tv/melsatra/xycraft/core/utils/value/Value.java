package tv.melsatra.xycraft.core.utils.value;

/**
 * A Reference that holds its one value.
 */
public class Value<T> implements Reference<T> {
    /**
     * Access is not synchronized; threads sharing one Value need their own locking.
     */
    private T value;

    public Value(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public void set(T value) {
        this.value = value;
    }
}
