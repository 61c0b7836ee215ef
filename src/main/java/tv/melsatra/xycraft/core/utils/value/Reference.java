/*
 * Gives read and write access to a single value of type T.
 */
package tv.melsatra.xycraft.core.utils.value;

public interface Reference<T> {
    T get();

    void set(T value);
}
