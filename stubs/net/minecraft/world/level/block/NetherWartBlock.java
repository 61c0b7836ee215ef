// Stand-in for the host (Minecraft 1.20.1 / Forge): nether wart, age 0 to 3.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * No soil rule or growth is defined here, unlike the game's nether wart, which is placed only on
 * soul sand and ages on random ticks.
 */
public class NetherWartBlock extends BushBlock {
    public static final IntegerProperty f_54967_ = BlockStateProperties.AGE_3;

    public NetherWartBlock(Properties properties) {
        super(properties);
        m_49959_(stateDefinition.any().m_61124_(f_54967_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54967_);
    }
}
