// Stand-in for the host (Minecraft 1.20.1 / Forge): a chorus flower, age 0 to 5 (5 is dead).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class ChorusFlowerBlock extends Block {
    public static final IntegerProperty f_51647_ = BlockStateProperties.AGE_5;

    public ChorusFlowerBlock(Properties properties) {
        super(properties);
        m_49959_(stateDefinition.any().m_61124_(f_51647_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51647_);
    }
}
