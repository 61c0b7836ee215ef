/*
 * Indexes values by the inclusive block boxes they cover, so a position query only scans the
 * values registered in that position's chunk. add stores the value's full box in a ChunkVolumeData
 * table for every chunk the box touches, keyed by packed chunk position, and records the chunk
 * range. remove walks that recorded range, and find reads a single chunk's table. Each Level keeps
 * one lookup per class in a LevelStore capability, which init attaches to levels through the Forge
 * event bus.
 */
package tv.melsatra.xycraft.core.utils;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Reference2ObjectMap;
import it.unimi.dsi.fastutil.objects.Reference2ObjectOpenHashMap;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FastVolumeLookup<T> {
    /**
     * A level without the capability gets its lookup from the static EMPTY store, so all such
     * levels share one lookup per type.
     */
    public static <T> FastVolumeLookup<T> of(Level level, Class<T> type) {
        return level.getCapability(LevelStore.CAPABILITY).orElse(LevelStore.EMPTY).getLookup(type);
    }

    private final Long2ObjectMap<ChunkVolumeData<T>> chunkVolumeData = new Long2ObjectOpenHashMap<>();
    /**
     * Maps each added value, by identity, to the chunk range it was added over; remove relies on
     * this to know which chunk tables to clear.
     */
    private final Reference2ObjectMap<T, Pair<ChunkPos, ChunkPos>> values = new Reference2ObjectOpenHashMap<>();
    /**
     * Read-only live view of the keys, so getAll reflects later adds and removes without copying.
     */
    private final Set<T> valuesView = Collections.unmodifiableSet(values.keySet());

    public void add(T value, BlockPos corner1, BlockPos corner2) {
        // Normalize the volume pos
        BlockPos minPos = new BlockPos(Math.min(corner1.m_123341_(), corner2.m_123341_()), Math.min(corner1.m_123342_(), corner2.m_123342_()), Math.min(corner1.m_123343_(), corner2.m_123343_()));
        // Corners may come in any order; for example (20,0,-5) and (3,10,17) give min (3,0,-5) and
        // max (20,10,17), which span chunk x 0..1 and z -1..1, so the loops below fill 2 × 3 = 6
        // chunk tables.
        BlockPos maxPos = new BlockPos(Math.max(corner1.m_123341_(), corner2.m_123341_()), Math.max(corner1.m_123342_(), corner2.m_123342_()), Math.max(corner1.m_123343_(), corner2.m_123343_()));
        ChunkPos minChunkPos = new ChunkPos(minPos);
        ChunkPos maxChunkPos = new ChunkPos(maxPos);

        for (int x = minChunkPos.f_45578_; x <= maxChunkPos.f_45578_; x++) {
            for (int z = minChunkPos.f_45579_; z <= maxChunkPos.f_45579_; z++) {
                long longChunkPos = ChunkPos.m_45589_(x, z);
                // Each covered chunk stores the whole box, unclipped, and find tests the position
                // against that box, so a chunk listing a value does not mean the value covers the
                // whole chunk.
                ChunkVolumeData<T> volumeData = this.chunkVolumeData.computeIfAbsent(longChunkPos, $ -> new ChunkVolumeData<>());
                volumeData.add(minPos, maxPos, value);
            }
        }

        // Re-adding a value replaces its recorded chunk range with the new one, and remove only
        // visits that range.
        this.values.put(value, Pair.of(minChunkPos, maxChunkPos));
    }

    public void remove(T value) {
        Pair<ChunkPos, ChunkPos> chunkPositions = this.values.remove(value);
        // Values that were never added are ignored.
        if (chunkPositions == null) return;

        ChunkPos minChunkPos = chunkPositions.getLeft();
        ChunkPos maxChunkPos = chunkPositions.getRight();

        for (int x = minChunkPos.f_45578_; x <= maxChunkPos.f_45578_; x++) {
            for (int z = minChunkPos.f_45579_; z <= maxChunkPos.f_45579_; z++) {
                long longChunkPos = ChunkPos.m_45589_(x, z);
                ChunkVolumeData<T> volumeData = this.chunkVolumeData.get(longChunkPos);
                // A chunk's ChunkVolumeData stays in the map even after its last value is removed.
                if (volumeData != null) volumeData.remove(value);
            }
        }
    }

    public Stream<T> find(BlockPos pos) {
        // Only the chunk containing pos is consulted; because add registered the value in every
        // chunk its box touches, this single table is enough.
        long longChunkPos = ChunkPos.m_151388_(pos);
        ChunkVolumeData<T> volumeData = this.chunkVolumeData.get(longChunkPos);
        if (volumeData == null) return Stream.empty();

        return volumeData.find(pos);
    }

    public Set<T> getAll() {
        return this.valuesView;
    }

    public static void init() {
        ResourceLocation resourceLocation = new ResourceLocation("xycraft_core", "fast_volume_lookup");
        // Every Level gets its own LevelStore as it is created; LazyOptional.of defers building
        // the store until it is first requested.
        MinecraftForge.EVENT_BUS.addGenericListener(Level.class, (AttachCapabilitiesEvent<Level> event) -> {
            LazyOptional<LevelStore> lazyOptional = LazyOptional.of(LevelStore::new);
            event.addCapability(resourceLocation, new ICapabilityProvider() {
                @NotNull
                @Override
                public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
                    // Hands out the store only for LevelStore.CAPABILITY and returns empty for any
                    // other capability.
                    return LevelStore.CAPABILITY.orEmpty(cap, lazyOptional);
                }
            });
        });
    }

    private static class LevelStore {
        private static final LevelStore EMPTY = new LevelStore();
        private static final Capability<LevelStore> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
        });

        private final Map<Class<?>, FastVolumeLookup<?>> lookups = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        private <T> FastVolumeLookup<T> getLookup(Class<T> type) {
            // Keyed by Class identity, so each type gets one lookup per store; the unchecked cast
            // holds because getLookup is the only place that inserts, and it pairs each class with
            // a lookup of that type.
            return (FastVolumeLookup<T>) this.lookups.computeIfAbsent(type, $ -> new FastVolumeLookup<T>());
        }
    }

    private static class ChunkVolumeData<T> {
        private final Reference2ObjectMap<T, Pair<BlockPos, BlockPos>> values = new Reference2ObjectOpenHashMap<>();

        private void add(BlockPos min, BlockPos max, T value) {
            this.values.put(value, Pair.of(min, max));
        }

        private void remove(T value) {
            this.values.remove(value);
        }

        /**
         * Linear scan over every value in this chunk; the bounds are inclusive at both ends,
         * matching the min and max corners passed to add.
         */
        public Stream<T> find(BlockPos pos) {
            return this.values.entrySet().stream().filter(entry -> {
                BlockPos min = entry.getValue().getLeft();
                BlockPos max = entry.getValue().getRight();
                return pos.m_123341_() >= min.m_123341_() && pos.m_123341_() <= max.m_123341_() &&
                        pos.m_123342_() >= min.m_123342_() && pos.m_123342_() <= max.m_123342_() &&
                        pos.m_123343_() >= min.m_123343_() && pos.m_123343_() <= max.m_123343_();
            }).map(Map.Entry::getKey);
        }
    }
}
