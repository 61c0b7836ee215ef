/*
 * A ColoredBlock that also stores the pillar's Axis, chosen from the placement context or forced
 * to Y with the modifier key, and swapped between X and Z when rotated by a quarter turn.
 */
package tv.melsatra.xycraft.core.content.blocks;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

import org.jetbrains.annotations.NotNull;

import tv.melsatra.xycraft.core.content.capabilities.player.ModifierKeyCapability;
import tv.melsatra.xycraft.core.utils.ColorSource;

public class PillarColoredBlock extends ColoredBlock {
    public PillarColoredBlock(ColorSource color, Properties properties) {
        super(color, properties);
        // Builds on the default state the parent already registered, so Spawnable stays false and
        // Axis starts at Y.
        m_49959_(m_49966_().m_61124_(CoreStateProperties.Axis, Direction.Axis.Y));
    }

    @NotNull
    @Override
    public BlockState m_6843_(@NotNull BlockState state, @NotNull Rotation rotation) {
        return rotatePillar(state, rotation);
    }

    public static BlockState rotatePillar(BlockState state, Rotation rotation) {
        // Example: Axis X under CLOCKWISE_90 becomes Z; a Y axis, or any rotation other than a
        // quarter turn, returns the state unchanged.
        return switch (rotation) {
            case COUNTERCLOCKWISE_90, CLOCKWISE_90 -> switch (state.m_61143_(CoreStateProperties.Axis)) {
                case X -> state.m_61124_(CoreStateProperties.Axis, Direction.Axis.Z);
                case Z -> state.m_61124_(CoreStateProperties.Axis, Direction.Axis.X);
                default -> state;
            };
            default -> state;
        };
    }

    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> stateBuilder) {
        super.m_7926_(stateBuilder);
        stateBuilder.m_61104_(CoreStateProperties.Axis);
    }

    @Override
    public BlockState m_5573_(@NotNull BlockPlaceContext context) {
        // Spawnable is not set here; it keeps the false value from the default state.
        Direction.Axis axis = ModifierKeyCapability.of(context.m_43723_()) ? Direction.Axis.Y : context.m_43719_().m_122434_();
        return m_49966_().m_61124_(CoreStateProperties.Axis, axis);
    }
}
