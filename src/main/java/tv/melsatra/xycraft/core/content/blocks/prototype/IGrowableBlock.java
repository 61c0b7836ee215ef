/*
 * A growth strategy in two steps: getBloomingPositions reads a level to find positions able to
 * grow, and grow acts on a server level and returns positions.
 */
package tv.melsatra.xycraft.core.content.blocks.prototype;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public interface IGrowableBlock {
  @NotNull ArrayList<BlockPos> getBloomingPositions(BlockState state, LevelReader level, BlockPos pos, GrowthType growthType);

  @NotNull ArrayList<BlockPos> grow(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource, GrowthType growthType);
}
