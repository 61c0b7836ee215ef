/*
 * Lets other blocks drive vanilla bubble columns. The column's drag and whether it survives come,
 * in this order, from a block implementing IBubbleColumnProvider, then a provider registered in
 * BubbleColumnProviders, then the BubbleColumnDown and BubbleColumnUp tags. Both injections follow
 * that order, so the interface outranks a registered provider and both outrank the tags.
 */
package tv.melsatra.xycraft.core.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BubbleColumnBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

import tv.melsatra.xycraft.core.content.CoreTags;
import tv.melsatra.xycraft.core.content.blocks.BubbleColumnProviders;
import tv.melsatra.xycraft.core.content.blocks.IBubbleColumnProvider;

@Mixin(BubbleColumnBlock.class)
public class BubbleColumnMixin {

    /**
     * Replaces the BlockState local with ordinal 2 in updateColumn at the point it is stored. The
     * replacement is a column state chosen from pState, and when nothing matches, the stored
     * waterState passes through unchanged.
     */
    @ModifyVariable(
            method = "updateColumn(Lnet/minecraft/world/level/LevelAccessor;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/block/state/BlockState;)V",
            at = @At(
                    value = "STORE"
            ),
            ordinal = 2
    )
    private static BlockState updateColumnV(BlockState waterState, LevelAccessor pLevel, BlockPos pWaterPos, BlockState pPreviousState, BlockState pState)
    {
        var block = pState.m_60734_();
        var provider = BubbleColumnProviders.getProvider(block);

        // The interface is asked first. If its hasDrag is false, the registered provider and then
        // the tags still get a turn here, unlike in canSurvive.
        if (block instanceof IBubbleColumnProvider bubbleCreator && bubbleCreator.hasDrag(pLevel, pWaterPos, pState))
        {
            return Blocks.f_50628_.m_49966_().m_61124_(BubbleColumnBlock.f_50956_, bubbleCreator.getDrag(pLevel, pWaterPos, pState));
        }
        if (provider != null && provider.hasDrag(pLevel, pWaterPos, pState))
        {
            return Blocks.f_50628_.m_49966_().m_61124_(BubbleColumnBlock.f_50956_, provider.getDrag(pLevel, pWaterPos, pState));
        }

        // Tags are the last fallback: BubbleColumnDown gives f_50956_ true and BubbleColumnUp
        // gives false. A block carrying both tags gets true because Down is tested first.
        if (pState.m_204336_(CoreTags.Blocks.BubbleColumnDown)) return Blocks.f_50628_.m_49966_().m_61124_(BubbleColumnBlock.f_50956_, true);
        if (pState.m_204336_(CoreTags.Blocks.BubbleColumnUp)) return Blocks.f_50628_.m_49966_().m_61124_(BubbleColumnBlock.f_50956_, false);
        return waterState;
    }

    /**
     * Runs at every return of canSurvive, and CAPTURE_FAILHARD hands in the method's BlockState
     * local as blockstate. Loading fails outright if that local cannot be captured.
     */
    @Inject(method = "canSurvive", at = @At(value = "RETURN"), cancellable = true, locals = LocalCapture.CAPTURE_FAILHARD)
    public void canSurvive(BlockState pState, LevelReader pLevel, BlockPos pPos, CallbackInfoReturnable<Boolean> cir, BlockState blockstate)
    {
        var block = blockstate.m_60734_();
        var provider = BubbleColumnProviders.getProvider(block);
        // A matching interface or provider decides the result on its own, even when hasDrag is
        // false, so the tags are never consulted for such blocks.
        if (block instanceof IBubbleColumnProvider bubbleCreator)
        {
            cir.setReturnValue(bubbleCreator.hasDrag(pLevel, pPos, blockstate));
            cir.cancel();
        }
        else if (provider != null)
        {
            cir.setReturnValue(provider.hasDrag(pLevel, pPos, blockstate));
            cir.cancel();
        }
        else if (blockstate.m_204336_(CoreTags.Blocks.BubbleColumnDown))
        {
            cir.setReturnValue(true);
            cir.cancel();
        }
        else if (blockstate.m_204336_(CoreTags.Blocks.BubbleColumnUp))
        {
            cir.setReturnValue(true);
            cir.cancel();
        }
    }
}
