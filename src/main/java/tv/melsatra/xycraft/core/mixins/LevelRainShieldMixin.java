/*
 * Stops rain on the server inside rain-shield volumes. When isRainingAt reaches its fourth return
 * point, a position inside any RainShieldVolumeCache anchor volume is reported as not raining.
 */
package tv.melsatra.xycraft.core.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tv.melsatra.xycraft.core.content.capabilities.volumes.RainShieldVolumeCache;
import tv.melsatra.xycraft.core.utils.FastVolumeLookup;

@Mixin(Level.class)
public class LevelRainShieldMixin {

    @Inject(method = "isRainingAt",
            cancellable = true,
            at = @At(
                    value = "RETURN",
                    ordinal = 3
            )
    )
    public void isRainPreventedAt(BlockPos pPos, CallbackInfoReturnable<Boolean> cir) {
        // Only server levels are checked; any other level keeps the result vanilla computed.
        if ((Object) this instanceof ServerLevel level) {
            var rainFreeVolume = FastVolumeLookup.of(level, RainShieldVolumeCache.VolumeAnchor.class);
            if (!rainFreeVolume.find(pPos).findAny().isEmpty()) {
                cir.setReturnValue(false);
                cir.cancel();
            }
        }
    }

}
