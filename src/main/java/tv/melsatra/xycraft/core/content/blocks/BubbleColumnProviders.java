/*
 * Keeps a static table from Block to IBubbleColumnProvider: register wraps a pair of
 * three-argument functions into a provider and stores it under the block, and getProvider looks it
 * up later.
 */
package tv.melsatra.xycraft.core.content.blocks;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.data.models.blockstates.PropertyDispatch;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BubbleColumnProviders {
    /**
     * Holds one provider per block; registering the same block again replaces the earlier entry.
     */
    private static final HashMap<Block, IBubbleColumnProvider> _providers = new HashMap<>();

    public static void register(Block block, PropertyDispatch.TriFunction<LevelReader, BlockPos, BlockState, Boolean> hasDrag, PropertyDispatch.TriFunction<LevelReader, BlockPos, BlockState, Boolean> getDrag) {
        // Neither result is cached: each function runs on every call of its method. A null Boolean
        // from either one throws when it is unboxed.
        IBubbleColumnProvider column = new IBubbleColumnProvider() {
            @Override
            public boolean hasDrag(LevelReader level, BlockPos pos, BlockState state) {
                return hasDrag.m_125475_(level, pos, state);
            }

            @Override
            public boolean getDrag(LevelReader level, BlockPos pos, BlockState state) {
                return getDrag.m_125475_(level, pos, state);
            }
        };
        _providers.put(block, column);
    }

    /**
     * Returns null for a block that was never registered, so callers must check before use.
     */
    public static IBubbleColumnProvider getProvider(Block block) {
        return _providers.get(block);
    }
}
