/*
 * Lets a block decide whether fluid may pass from one position to a neighbour in a given
 * direction; the default refuses every flow, so implementers allow it case by case by overriding.
 */
package tv.melsatra.xycraft.core.content.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public interface IFluidSpreadPreventer {
    default boolean allowFluidFlow(BlockGetter level, BlockPos srcPos, BlockState state, Direction direction, BlockPos dstPos, BlockState dstState, FluidState fluidState, Fluid fluid) {
        return false;
    }
}
