/*
 * Answers two per-position boolean questions for a block's bubble column; Up and Down give names
 * to the false and true values.
 */
package tv.melsatra.xycraft.core.content.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface IBubbleColumnProvider {
    boolean Up = false;
    boolean Down = true;

    boolean hasDrag(LevelReader level, BlockPos pos, BlockState state);

    boolean getDrag(LevelReader level, BlockPos pos, BlockState state);
}
