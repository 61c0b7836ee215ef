/*
 * Reads a value of type T from a tree node of any format S, optionally updating a previous value.
 * NodeToken presents one node as a primitive, a blob, a stream of list items or a keyed map, and
 * exists() tells an absent node apart from a present one. Unchecked fixes S on the interface
 * itself because a lambda cannot implement a generic method such as deserialize.
 */
package tv.melsatra.xycraft.core.utils.serialization;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface MapReader<T> {
    <S> T deserialize(@Nullable T prev, NodeToken<S> node);

    @FunctionalInterface
    interface Unchecked<T, S> {
        T deserialize(@Nullable T prev, NodeToken<S> node);
    }

    interface NodeToken<S> {
        boolean exists();

        boolean asBoolean();

        byte asByte();

        short asShort();

        int asInt();

        long asLong();

        float asFloat();

        double asDouble();

        String asString();

        ByteBuffer asByteBlob();

        IntBuffer asIntBlob();

        LongBuffer asLongBlob();

        Stream<S> asList();

        MapToken<S> asMap();

        interface MapToken<S> {
            boolean has(String key);

            NodeToken<S> get(String key);
        }
    }
}
