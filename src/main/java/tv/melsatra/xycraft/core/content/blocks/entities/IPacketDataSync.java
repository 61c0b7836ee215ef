/*
 * Defines how CoreBlockEntity builds and applies its client sync tag when Data implements this.
 */
package tv.melsatra.xycraft.core.content.blocks.entities;

import net.minecraft.nbt.CompoundTag;

import org.jetbrains.annotations.NotNull;

public interface IPacketDataSync {
    @NotNull
    CompoundTag getClientPacketData(CoreBlockEntity entity);

    void handleClientPacketData(CoreBlockEntity entity, CompoundTag data);
}
