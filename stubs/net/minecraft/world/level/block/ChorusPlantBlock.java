// Stand-in for the host (Minecraft 1.20.1 / Forge): a chorus stem with a connection flag per side.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class ChorusPlantBlock extends Block {
    public static final BooleanProperty f_55148_ = BlockStateProperties.NORTH;
    public static final BooleanProperty f_55149_ = BlockStateProperties.EAST;
    public static final BooleanProperty f_55150_ = BlockStateProperties.SOUTH;
    public static final BooleanProperty f_55151_ = BlockStateProperties.WEST;
    public static final BooleanProperty f_55152_ = BlockStateProperties.UP;
    public static final BooleanProperty DOWN = BlockStateProperties.DOWN;

    public ChorusPlantBlock(Properties properties) {
        super(properties);
        m_49959_(stateDefinition.any().m_61124_(f_55148_, false).m_61124_(f_55149_, false).m_61124_(f_55150_, false)
                .m_61124_(f_55151_, false).m_61124_(f_55152_, false).m_61124_(DOWN, false));
    }

    private static final Direction[] DIRS = {Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
    private static final BooleanProperty[] PROPS = {DOWN, f_55152_, f_55148_, f_55150_, f_55151_, f_55149_};

    // Connects to chorus stems and flowers on every side, and to end stone below.
    private boolean links(Direction dir, BlockState other) {
        return other.m_60713_(this) || other.m_60713_(Blocks.f_50491_) || (dir == Direction.DOWN && other.m_60713_(Blocks.f_50259_));
    }

    public BlockState m_51710_(BlockGetter level, BlockPos pos) {
        BlockState s = m_49966_();
        for (int i = 0; i < 6; i++) s = s.m_61124_(PROPS[i], links(DIRS[i], level.m_8055_(pos.m_121945_(DIRS[i]))));
        return s;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState other, LevelAccessor level, BlockPos pos, BlockPos otherPos) {
        // Only updates the connection, unlike Minecraft, which first schedules a tick to break a
        // stem that can no longer survive.
        for (int i = 0; i < 6; i++) if (DIRS[i] == dir) return state.m_61124_(PROPS[i], links(dir, other));
        return state;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_55148_, f_55149_, f_55150_, f_55151_, f_55152_, DOWN);
    }
}
