/*
 * Turns values of type T into nodes of any output format S through a NodeEmitter, mirroring
 * MapReader. The emitter makes primitives, blobs and lists directly, while ListBuilder and
 * MapBuilder collect child nodes that make() then combines into one node. Unchecked fixes S so
 * that a lambda can implement it, since serialize is a generic method.
 */
package tv.melsatra.xycraft.core.utils.serialization;

import java.nio.Buffer;
import java.util.stream.Stream;

@FunctionalInterface
public interface MapWriter<T> {
    <S> S serialize(T val, NodeEmitter<S> node);

    @FunctionalInterface
    interface Unchecked<T, S> {
        S serialize(T val, NodeEmitter<S> node);
    }

    interface NodeEmitter<S> {
        S makeEmpty();

        S makeBoolean(boolean value);

        S makeByte(byte value);

        S makeShort(short value);

        S makeInt(int value);

        S makeLong(long value);

        S makeFloat(float value);

        S makeDouble(double value);

        S makeString(String value);

        S makeBlob(Buffer buffer);

        S makeList(Stream<S> values);

        ListBuilder<S> buildList();

        MapBuilder<S> buildMap();

        interface ListBuilder<S> {
            ListBuilder<S> add(S value);

            ListBuilder<S> addAll(Iterable<S> values);

            S make();
        }

        interface MapBuilder<S> {
            MapBuilder<S> put(String key, S value);

            S make();
        }
    }
}
