/*
 * Defines the callbacks that CoreBlockEntity forwards to its Data; invalidation defaults to doing
 * nothing.
 */
package tv.melsatra.xycraft.core.content.blocks.entities;

import net.minecraft.nbt.CompoundTag;

import org.jetbrains.annotations.NotNull;

public interface IDataSync {

    void onLoad(CoreBlockEntity entity);

    void save(CoreBlockEntity entity, @NotNull CompoundTag tag);

    void load(CoreBlockEntity entity, @NotNull CompoundTag tag);

    default void invalidate(CoreBlockEntity entity) {
    }
}
