/*
 * Lets blocks next to a fluid's target position override whether the fluid may spread there.
 * Before vanilla canSpreadTo runs, all six neighbours of pToPos are examined. An
 * IFluidSpreadPreventer among them decides the answer, and a block tagged FluidVoid forbids
 * spreading.
 */
package tv.melsatra.xycraft.core.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tv.melsatra.xycraft.core.content.CoreTags;
import tv.melsatra.xycraft.core.content.blocks.IFluidSpreadPreventer;

@Mixin(FlowingFluid.class)
public class FlowingFluidMixin {

    @Inject(method = "canSpreadTo", at = @At("HEAD"), cancellable = true)
    protected void canSpreadTo(
            BlockGetter pLevel,
            BlockPos pFromPos,
            BlockState pFromState,
            Direction pDirection,
            BlockPos pToPos,
            BlockState pToState, FluidState pFluidState, Fluid pFluid,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // The loop does not stop at the first match, so when several neighbours qualify, the last
        // one in Direction.values() order sets the return value. For example, a FluidVoid block
        // below and a preventer to the east yield the preventer's answer.
        for (var direction : Direction.values()) {
            var perimeterBoundPos = pToPos.m_121945_(direction);
            // The preventer receives every original argument and may allow flow as well as block
            // it.
            if (pLevel.m_8055_(perimeterBoundPos).m_60734_() instanceof IFluidSpreadPreventer preventer) {
                cir.setReturnValue(preventer.allowFluidFlow(pLevel, pFromPos, pFromState, pDirection, pToPos, pToState, pFluidState, pFluid));
                cir.cancel();
            } else if (pLevel.m_8055_(perimeterBoundPos).m_204336_(CoreTags.Blocks.FluidVoid)) {
                cir.setReturnValue(false);
                cir.cancel();
            }
        }
    }

}
