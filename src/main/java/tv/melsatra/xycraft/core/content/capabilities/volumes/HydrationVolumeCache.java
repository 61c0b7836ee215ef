/*
 * Supplies an AnchoredVolumeCache whose anchors require the machines compat WaterBlock and have a
 * range of 4. register attaches a new instance to a level during AttachCapabilitiesEvent.
 * of(level) fetches it and throws IllegalStateException when the level lacks it. getCapability
 * exposes the cache only for its own CAPABILITY, which CapabilityManager resolves from the type
 * token.
 */
package tv.melsatra.xycraft.core.content.capabilities.volumes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.melsatra.xycraft.core.content.CompatContent;

@AutoRegisterCapability
public class HydrationVolumeCache extends AnchoredVolumeCache<HydrationVolumeCache.VolumeAnchor> {
    public HydrationVolumeCache() {
        super(HydrationVolumeCache.VolumeAnchor.class);
    }

    /**
     * The anonymous CapabilityToken subclass keeps the generic type at runtime, so
     * CapabilityManager.get can resolve the capability by that type.
     */
    public static final Capability<HydrationVolumeCache> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});

    public static HydrationVolumeCache of(Level level) {
        // Throws rather than returning null, so callers may assume the cache was attached through
        // register.
        return level.getCapability(HydrationVolumeCache.CAPABILITY).orElseThrow(IllegalStateException::new);
    }

    public static void register(AttachCapabilitiesEvent<Level> event) {
        // Each level gets its own fresh cache, so anchors are never shared between levels.
        event.addCapability(new ResourceLocation("xycraft_core", "hydration_volume_cache"), new HydrationVolumeCache());
    }

    @Override
    public HydrationVolumeCache.VolumeAnchor createNewAnchor(BlockPos anchor) {
        return new HydrationVolumeCache.VolumeAnchor(anchor);
    }

    @Override
    public int getRange() {
        // The base class uses this as the minus and plus offset on every axis: 4 here, compared
        // with 16 in the rain shield cache.
        return 4;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        return CAPABILITY.orEmpty(cap, this.optional.cast());
    }

    /**
     * Holds only the anchor position. Every anchor reports the same block, so revalidate keeps an
     * anchor only while that block stands at pos.
     */
    public record VolumeAnchor(BlockPos pos) implements AnchoredVolumeCache.IVolumeAnchor<VolumeAnchor> {
        @Override
        public BlockPos getAnchorPos() {
            return pos();
        }

        @Override
        public Block getAnchorBlock() {
            // Read from the registry supplier on every call instead of being stored in the record.
            return CompatContent.XyCraftMachines.Blocks.WaterBlock.get();
        }
    }

}
