/*
 * Shared wrench handling for blocks: hasWrenchLikeAction decides whether the held item counts as a
 * wrench, and rotate turns a block's StateDirection in response to the clicked face. Implementers
 * supply onWrenchUsed, which may return null.
 */
package tv.melsatra.xycraft.core.content.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.melsatra.xycraft.core.content.CoreTags;
import tv.melsatra.xycraft.core.content.capabilities.player.ModifierKeyCapability;

public interface IWrenchUse {

    static boolean hasWrenchLikeAction(@NotNull Player player, ItemStack stack, boolean canBeEmptyHand) {
        // The tag check alone suffices; an empty hand counts only when
        // ModifierKeyCapability.of(player) is true, stack.m_41619_() is true, and the caller
        // allows it through canBeEmptyHand.
        return stack.m_204117_(CoreTags.Items.ForgeWrench) || (ModifierKeyCapability.of(player) && stack.m_41619_() && canBeEmptyHand);
    }

    // Rotates the direction around the clicked face's axis; returns null when the clicked face lies on the current direction's axis.
    static InteractionResult rotate(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockHitResult hit) {
        Direction currentDirection = state.m_61143_(CoreStateProperties.StateDirection);
        Direction targeted = hit.m_82434_();

        // Example: facing NORTH, clicking the NORTH or SOUTH face returns null and leaves the
        // block alone; clicking UP turns the direction about the Y axis.
        if (targeted == currentDirection || targeted == currentDirection.m_122424_()) return null;

        // The sign of the clicked face's axis direction picks which of the two turning methods is
        // applied about that axis.
        Direction dir = targeted.m_122421_() == Direction.AxisDirection.NEGATIVE
                ? currentDirection.m_175364_(targeted.m_122434_())
                : currentDirection.m_175362_(targeted.m_122434_());

        BlockState newState = state.m_61124_(CoreStateProperties.StateDirection, dir);
        level.m_7731_(pos, newState, 11);
        level.markAndNotifyBlock(
                pos,
                level.m_46745_(pos),
                newState,
                state,
                3,
                512
        );
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Nullable
    InteractionResult onWrenchUsed(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit);
}
