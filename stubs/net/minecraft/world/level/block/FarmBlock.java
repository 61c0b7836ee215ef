// Stand-in for the host (Minecraft 1.20.1 / Forge): farmland with a moisture 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Moisture changes only when set, unlike the game's farmland, which wets or dries on random ticks
 * and turns to dirt when trampled.
 */
public class FarmBlock extends Block {
    public static final IntegerProperty MOISTURE = BlockStateProperties.MOISTURE;

    public FarmBlock(Properties properties) {
        super(properties);
        m_49959_(stateDefinition.any().m_61124_(MOISTURE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(MOISTURE);
    }
}
