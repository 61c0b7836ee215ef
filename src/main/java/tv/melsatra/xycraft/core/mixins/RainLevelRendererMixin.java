/*
 * Hides weather on the client while the camera is inside a rain-shield volume. Both the weather
 * render and the rain tick are cancelled at their start when isInField finds a
 * RainShieldVolumeCache anchor volume at the camera's block. The shadowed level field is the state
 * both share, and while it is null nothing is cancelled.
 */
package tv.melsatra.xycraft.core.mixins;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tv.melsatra.xycraft.core.content.capabilities.volumes.RainShieldVolumeCache;
import tv.melsatra.xycraft.core.utils.FastVolumeLookup;

@Mixin(LevelRenderer.class)
public class RainLevelRendererMixin {

    /**
     * The renderer's own level field. It may be null, and isInField treats that as outside any
     * field.
     */
    @Shadow
    private @Nullable ClientLevel f_109465_;

    @Inject(method = "renderSnowAndRain",
            cancellable = true,
            at = @At(
                    value = "HEAD"
            )
    )
    public void preventWeatherRender(LightTexture pLightTexture, float pPartialTick, double pCamX, double pCamY, double pCamZ, CallbackInfo ci) {
        // Uses the coordinates passed to the render method, so the test is against the block those
        // coordinates fall in.
        if (!isInField(pCamX, pCamY, pCamZ)) return;

        ci.cancel();
    }

    @Inject(method = "tickRain",
            cancellable = true,
            at = @At(
                    value = "HEAD"
            )
    )
    public void preventWeatherClientTick(Camera pCamera, CallbackInfo ci) {
        // Same test as for rendering, but fed from the camera instead of passed coordinates, so
        // the tick is skipped under the same condition.
        var position = pCamera.m_90583_();
        if (!isInField(position.m_7096_(), position.m_7098_(), position.m_7094_())) return;

        ci.cancel();
    }

    @Unique
    private boolean isInField(double x, double y, double z) {
        if (f_109465_ == null) return false;

        // A fresh lookup on each call; any anchor whose volume contains the floored block position
        // counts.
        var rainFreeVolume = FastVolumeLookup.of(f_109465_, RainShieldVolumeCache.VolumeAnchor.class);
        // Floored, so x = -0.5 gives the block at -1.
        return !rainFreeVolume.find(new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z))).findAny().isEmpty();
    }
}
