/*
 * Makes farmland count as near water when its position lies inside a hydration volume. The check
 * runs before the vanilla water search and only on a server level.
 */
package tv.melsatra.xycraft.core.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.FarmBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

import tv.melsatra.xycraft.core.content.capabilities.volumes.HydrationVolumeCache;
import tv.melsatra.xycraft.core.utils.FastVolumeLookup;

@Mixin(FarmBlock.class)
public class FarmHydrationMixin {

    @Inject(method = "isNearWater",
            cancellable = true,
            at = @At("HEAD"),
            locals = LocalCapture.CAPTURE_FAILHARD
    )
    private static void isInWaterVolume(LevelReader pLevel, BlockPos pPos, CallbackInfoReturnable<Boolean> cir) {
        // Any other level type skips the volume lookup and gets vanilla's own result.
        if (pLevel instanceof ServerLevel level) {
            var waterVolume = FastVolumeLookup.of(level, HydrationVolumeCache.VolumeAnchor.class);
            // One anchor volume containing pPos is enough to return true at once. If none does,
            // the vanilla search runs as usual.
            if (!waterVolume.find(pPos).findAny().isEmpty()) {
                cir.setReturnValue(true);
                cir.cancel();
            }
        }
    }
}
