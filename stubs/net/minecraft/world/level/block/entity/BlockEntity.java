// Stand-in for the host (Minecraft 1.20.1 / Forge): data and behaviour attached to one block position.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public class BlockEntity extends CapabilityProvider<BlockEntity> {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    @Nullable
    protected Level level;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(BlockEntity.class);
        this.type = type;
        this.worldPosition = pos.m_7949_();
        this.blockState = state;
        gatherCapabilities();
    }

    public BlockEntityType<?> m_58903_() { return type; }

    public void m_142339_(Level level) { this.level = level; }

    public void m_155250_(BlockState state) { this.blockState = state; }

    public void onLoad() {}

    protected void m_183515_(CompoundTag tag) {}

    public void m_142466_(CompoundTag tag) {}

    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() { return new CompoundTag(); }

    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }

    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    /**
     * Empty here, while the game's setChanged tells the level that the chunk needs saving and
     * updates comparator output next to the block.
     */
    public void m_6596_() { }

    /**
     * Only capabilities are invalidated here, while the game's version also flags the entity as
     * removed.
     */
    public void m_7651_() {
        invalidateCaps();
    }
}
