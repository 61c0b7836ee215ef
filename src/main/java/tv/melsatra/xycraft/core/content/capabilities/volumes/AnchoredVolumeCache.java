/*
 * Keeps a per-level map of anchors keyed by packed block position and mirrors each anchor into the
 * level's FastVolumeLookup, using corners offset by getRange() from the anchor. Subclasses supply
 * the anchor type, its factory and the range. add, remove and clear keep the map and the lookup in
 * step. Only positions are saved to NBT, so after deserializeNBT rebuilds the map, load must be
 * called with the level. load registers the volumes in the lookup and then drops anchors whose
 * block is gone.
 */
package tv.melsatra.xycraft.core.content.capabilities.volumes;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;

import tv.melsatra.xycraft.core.XyCore;
import tv.melsatra.xycraft.core.utils.FastVolumeLookup;

public abstract class AnchoredVolumeCache<T extends AnchoredVolumeCache.IVolumeAnchor<T>> implements ICapabilitySerializable<CompoundTag> {
    /**
     * Passed to FastVolumeLookup.of on every call to pick the lookup for this anchor type.
     */
    public final Class<T> AnchorClass;

    protected AnchoredVolumeCache(Class<T> anchorClass) {
        this.AnchorClass = anchorClass;
    }

    public abstract T createNewAnchor(BlockPos anchor);

    public abstract int getRange();

    public interface IVolumeAnchor<T> {
        BlockPos getAnchorPos();

        Block getAnchorBlock();
    }

    protected final LazyOptional<AnchoredVolumeCache<T>> optional = LazyOptional.of(() -> this);

    /**
     * Keyed by the anchor's BlockPos.m_121878_() long, the same values serializeNBT writes and
     * deserializeNBT turns back into positions with BlockPos.m_122022_.
     */
    private final Long2ObjectMap<T> anchorVolumes = new Long2ObjectOpenHashMap<>();

    public Iterable<T> list() {
        return anchorVolumes.values();
    }

    @Nullable
    public T get(BlockPos pos) {
        return anchorVolumes.get(pos.m_121878_());
    }

    public void load(Level level) {
        var collection = FastVolumeLookup.of(level, AnchorClass);
        var offset = this.getRange();
        anchorVolumes.long2ObjectEntrySet().forEach(kvp -> {
            var volume = kvp.getValue();
            var anchor = volume.getAnchorPos();
            // The two corners passed are the anchor's m_7918_ with -range and +range on all three
            // axes, matching what add registers.
            collection.add(volume, anchor.m_7918_(-offset, -offset, -offset), anchor.m_7918_(offset, offset, offset));
        });
        // Revalidation runs after registration, so orphans found here are also removed from the
        // lookup.
        revalidate(level);
    }

    public void add(Level level, BlockPos anchorPos) {
        var volume = this.createNewAnchor(anchorPos);
        // The map entry is written as well as the lookup entry, because remove and clear find
        // volumes to unregister only through this map.
        this.anchorVolumes.put(anchorPos.m_121878_(), volume);

        var offsets = this.getRange();
        FastVolumeLookup.of(level, AnchorClass).add(volume, anchorPos.m_7918_(-offsets, -offsets, -offsets), anchorPos.m_7918_(offsets, offsets, offsets));
    }

    public void remove(Level level, BlockPos pos) {
        // Removing a position that has no anchor does nothing.
        var volume = anchorVolumes.remove(pos.m_121878_());
        if (volume != null) {
            FastVolumeLookup.of(level, AnchorClass).remove(volume);
        }
    }

    public void clear(Level level) {
        // Each volume is unregistered before the map is emptied; once the map is cleared, the
        // volumes can no longer be reached to remove them from the lookup.
        this.anchorVolumes.forEach((id, volume) -> FastVolumeLookup.of(level, AnchorClass).remove(volume));
        this.anchorVolumes.clear();
    }

    public int revalidate(Level level) {
        // Orphans are gathered first and removed after the loop, because remove changes
        // anchorVolumes while it is being iterated.
        var invalidVolumes = new ArrayList<IVolumeAnchor<?>>();
        this.anchorVolumes.forEach((id, volume) -> {
            BlockState state = level.m_8055_(volume.getAnchorPos());
            // An anchor is orphaned when the block state at its position is not its
            // getAnchorBlock().
            if (!state.m_60713_(volume.getAnchorBlock())) {
                XyCore.Logger.warn("Volume Cache has an orphaned volume at %s".formatted(volume.getAnchorPos()));
                invalidVolumes.add(volume);
            }
        });
        invalidVolumes.forEach(volume -> this.remove(level, volume.getAnchorPos()));
        var size = invalidVolumes.size();
        invalidVolumes.clear();
        // Returns the number of orphans removed, which is 0 when every anchor is still valid.
        return size;
    }

    @Override
    public CompoundTag serializeNBT() {
        var tag = new CompoundTag();
        // Only the packed position keys are stored; anchors are rebuilt from them by
        // createNewAnchor.
        tag.m_128388_("positions", anchorVolumes.keySet().toLongArray());
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        var positions = nbt.m_128467_("positions");
        for (var position : positions) {
            // Entries go only into the map here, not into the lookup; load(level) registers them
            // later.
            anchorVolumes.put(position, this.createNewAnchor(BlockPos.m_122022_(position)));
        }
    }
}
