// Stand-in for the host (Minecraft 1.20.1 / Forge): a column of bubbles in water; drag true pulls down.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class BubbleColumnBlock extends Block {
    public static final BooleanProperty f_50956_ = BlockStateProperties.DRAG;

    public BubbleColumnBlock(Properties properties) {
        super(properties);
        m_49959_(stateDefinition.any().m_61124_(f_50956_, true));
    }

    @Override
    public FluidState m_5888_(BlockState state) { return Fluids.f_76193_.m_76068_(false); }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Survives only over another bubble column, unlike Minecraft, which also accepts soul sand
        // and magma block below.
        return level.m_8055_(pos.m_7495_()).m_60713_(this);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_50956_);
    }
}
