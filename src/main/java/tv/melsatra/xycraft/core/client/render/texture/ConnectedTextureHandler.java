package tv.melsatra.xycraft.core.client.render.texture;

import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import tv.melsatra.xycraft.core.XyCore;

/**
 * Controls how a texture will connect to other textures.
 */
public interface ConnectedTextureHandler {

    /**
     * Used to check if a block should connect it's texture with another block in a specific direction. <br />
     * <br />
     * This will have to handle the other block the connected texture uses to render. <br />
     *
     * @param level The current level
     * @param pos The position of the block being rendered
     * @param state The state of the block being rendered
     * @param face The face for the block being rendered
     * @param neighbor The direction of another block to check against
     * @return If the texture should join with another
     */
    boolean shouldConnectTexture(BlockAndTintGetter level, BlockPos pos, BlockState state, Direction face, Direction neighbor);

    /**
     * Used to check if a block should connect it's texture with another block in a specific direction. <br />
     * <br />
     * This will have to handle the other block the connected texture uses to render. <br />
     *
     * @param level The current level
     * @param pos The position of the block being rendered
     * @param state The state of the block being rendered
     * @param face The face for the block being rendered
     * @param neighbor1 The main direction of another block to check against
     * @param neighbor2 The secondary direction of another block to check against
     * @return If the texture should join with another
     */
    boolean shouldConnectTexture(BlockAndTintGetter level, BlockPos pos, BlockState state, Direction face, Direction neighbor1, Direction neighbor2);

    /**
     * Handles making sure a connected texture will properly connect with another {@code Block}
     *
     * @param tag The tag the other block must have
     * @return The resulting ConnectedTextureHandler for this block
     */
    static ConnectedTextureHandler hasTag(TagKey<Block> tag) {
        // The tag is tested on the neighbour's appearance only. The rendered block itself does not
        // need the tag.
        return testingState((localState, otherState) -> otherState.m_204336_(tag));
    }

    /**
     * Handles making sure a connected texture will properly connect with the same {@code Block}
     * @return The resulting ConnectedTextureHandler for this Block
     */
    static ConnectedTextureHandler isSameBlock() {
        // Connects when the neighbour's appearance is the same Block as this one's appearance,
        // whatever its state properties.
        return testingState((localState, otherState) -> otherState.m_60713_(localState.m_60734_()));
    }

    /**
     * Builds a handler that reads the block at the target position and connects only when the test
     * holds on both appearances and that block's face is drawn. The same handler serves both the
     * single-direction and the diagonal checks.
     */
    static ConnectedTextureHandler testingState(BiPredicate<BlockState, BlockState> stateTest) {
        return new ConnectedTextureHandler() {
            private boolean connectsTo(BlockAndTintGetter level, BlockPos pos, BlockPos neighborPos, BlockState state, Direction face) {
                var neighborState = level.m_8055_(neighborPos);
                try {
                    // The rendered block's own appearance is asked for with no querying state or
                    // position, while the neighbour's appearance below is asked for relative to
                    // this block. This lets a disguised neighbour connect by what it looks like.
                    var appearance = state.getAppearance(level, pos, face, null, null);
                    var neighborAppearance = neighborState.getAppearance(level, neighborPos, face, state, pos);
                    // The rendered block's appearance comes first and the neighbour's second.
                    // Predicates such as isSameBlock depend on this order.
                    var testResult = stateTest.test(appearance, neighborAppearance);
                    // The face must also be drawn, checked from the neighbour's side towards the
                    // block beyond it in the same face direction. Without this, a texture would
                    // join onto a neighbour whose face is hidden.
                    var faceDrawn = Block.m_152444_(neighborAppearance, level, neighborPos, face, neighborPos.m_121945_(face));
                    return testResult && faceDrawn;
                } catch (Exception e) {
                    XyCore.Logger.error(e.toString());
                    return false;
                }
            }

            @Override
            public boolean shouldConnectTexture(BlockAndTintGetter level, BlockPos pos, BlockState state, Direction face, Direction neighbor) {
                var neighborPos = pos.m_121945_(neighbor);
                return connectsTo(level, pos, neighborPos, state, face);
            }

            @Override
            public boolean shouldConnectTexture(BlockAndTintGetter level, BlockPos pos, BlockState state, Direction face, Direction neighbor1, Direction neighbor2) {
                // Diagonal neighbour: one step along neighbor1, then one along neighbor2. For
                // example, NORTH then EAST from (0,0,0) gives (1,0,-1).
                var neighborPos = pos.m_121945_(neighbor1).m_121945_(neighbor2);
                return connectsTo(level, pos, neighborPos, state, face);
            }
        };
    }

    /**
     * Forwards the call to the block to decide how it should join the texture <br />
     * This expects that the provided block should be a ConnectedTextureHandler
     *
     * @return The resulting ConnectedTextureHandler for this block
     */
    static ConnectedTextureHandler fromBlock() {
        // Delegates to the Block of the given state. A block that does not implement
        // ConnectedTextureHandler throws instead of returning false, so only use this for blocks
        // that do.
        return new ConnectedTextureHandler() {
            @Override
            public boolean shouldConnectTexture(BlockAndTintGetter pLevel, BlockPos pPosition, BlockState pState, Direction pDirection, Direction pNeighbor) {
                if (pState.m_60734_() instanceof ConnectedTextureHandler handler)
                    return handler.shouldConnectTexture(pLevel, pPosition, pState, pDirection, pNeighbor);
                throw new IllegalStateException("The block does not provide a connected texture handler.");
            }

            @Override
            public boolean shouldConnectTexture(BlockAndTintGetter blockAccess, BlockPos pos, BlockState state, Direction facing, Direction neighbor1, Direction neighbor2) {
                if (state.m_60734_() instanceof ConnectedTextureHandler handler)
                    return handler.shouldConnectTexture(blockAccess, pos, state, facing, neighbor1, neighbor2);
                throw new IllegalStateException("The block does not provide a connected texture handler.");
            }
        };
    }
}
