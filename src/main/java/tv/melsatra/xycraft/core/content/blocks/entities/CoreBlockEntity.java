/*
 * Provides a block entity base that forwards load, invalidation, saving and reading to an optional
 * IDataSync held in Data. When Data also implements IPacketDataSync, client sync tags come from
 * Data instead of the default. With Data null, every hook falls back to the BlockEntity behaviour
 * and no update packet is built. It also records the last game time it ticked, so the ITickable
 * ticker can skip a second tick in the same game time.
 */
package tv.melsatra.xycraft.core.content.blocks.entities;

import com.mojang.datafixers.types.Type;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class CoreBlockEntity extends BlockEntity {
    public final static Type<?> DefaultFixer = null;
    public IDataSync Data;
    /**
     * Game time of the last tick accepted by isUniqueTick; it starts at 0.
     */
    public long PrevGameTimeTick;

    //Returns false if this entity has already ticked during the current game time.
    public boolean isUniqueTick(@NotNull Level level) {
        var gameTime = level.m_46467_();
        if (gameTime == PrevGameTimeTick) return false;
        PrevGameTimeTick = gameTime;
        return true;
    }

    public CoreBlockEntity(BlockEntityType<?> entityType, BlockPos pos, BlockState state) {
        super(entityType, pos, state);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Null Data is allowed, but Data must be assigned before this hook runs or it never gets
        // its onLoad callback.
        if (Data != null) Data.onLoad(this);
    }


    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        if (Data != null) Data.invalidate(this);
    }


    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        // The superclass writes its fields first, then Data adds its own keys to the same tag.
        if (Data != null) Data.save(this, tag);
    }


    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        if (Data != null) Data.load(this, tag);
    }


    @NotNull
    @Override
    public CompoundTag m_5995_() {
        // Packet sync needs Data to implement both interfaces; an IDataSync alone keeps the
        // default tag.
        if (Data instanceof IPacketDataSync packetSync)
            return packetSync.getClientPacketData(this);
        return super.m_5995_();
    }


    @Override
    public void handleUpdateTag(CompoundTag tag) {
        if (Data instanceof IPacketDataSync packetSync)
            packetSync.handleClientPacketData(this, tag);
        else super.handleUpdateTag(tag);
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // Returns null unless Data implements IPacketDataSync.
        if (Data instanceof IPacketDataSync)
            return ClientboundBlockEntityDataPacket.m_195640_(this);
        else return null;
    }
}
