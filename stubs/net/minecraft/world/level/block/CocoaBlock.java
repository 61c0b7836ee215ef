// Stand-in for the host (Minecraft 1.20.1 / Forge): a cocoa pod on a log side, age 0 to 2.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * No survival rule or growth is defined here, so canSurvive is always true, unlike the game's
 * cocoa, which needs a jungle log on its facing side.
 */
public class CocoaBlock extends Block {
    public static final IntegerProperty f_51736_ = BlockStateProperties.AGE_2;
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public CocoaBlock(Properties properties) {
        super(properties);
        m_49959_(stateDefinition.any().m_61124_(FACING, Direction.NORTH).m_61124_(f_51736_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, f_51736_);
    }
}
