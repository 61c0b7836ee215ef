/*
 * Calls ItemEntityTickEvent.onTick for each ItemEntity after its vanilla tick finishes.
 */
package tv.melsatra.xycraft.core.mixins;

import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tv.melsatra.xycraft.core.event.ItemEntityTickEvent;

@Mixin(ItemEntity.class)
public abstract class ItemEntityTickMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    public void tick(CallbackInfo ci) {
        // Casting through Object lets the mixin treat itself as the ItemEntity it is merged into.
        ItemEntityTickEvent.onTick((ItemEntity) (Object) this);
    }
}
