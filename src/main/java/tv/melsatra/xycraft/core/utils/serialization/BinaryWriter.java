/*
 * Writes one value of type T into a network byte buffer, the counterpart of BinaryReader.
 */
package tv.melsatra.xycraft.core.utils.serialization;

import net.minecraft.network.FriendlyByteBuf;

@FunctionalInterface
public interface BinaryWriter<T> {
    void serialize(T obj, FriendlyByteBuf buf);
}
