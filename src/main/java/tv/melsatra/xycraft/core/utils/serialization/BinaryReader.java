/*
 * Reads one value of type T back from a network byte buffer.
 */
package tv.melsatra.xycraft.core.utils.serialization;

import net.minecraft.network.FriendlyByteBuf;

@FunctionalInterface
public interface BinaryReader<T> {
    T deserialize(FriendlyByteBuf buf);
}
