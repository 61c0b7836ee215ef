// Stand-in for the host (Minecraft 1.20.1 / Forge): a crop with an age from 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends BushBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CropBlock(Properties properties) {
        super(properties);
        m_49959_(stateDefinition.any().m_61124_(getAgeProperty(), 0));
    }

    protected IntegerProperty getAgeProperty() { return AGE; }

    /**
     * Derived from the age property's upper bound here, whereas the game's crop returns a fixed 7
     * and subclasses with another range override it.
     */
    public int getMaxAge() { return getAgeProperty().max; }

    public int m_52305_(BlockState state) { return state.m_61143_(getAgeProperty()); }

    public BlockState m_52289_(int age) { return m_49966_().m_61124_(getAgeProperty(), age); }

    public boolean m_52307_(BlockState state) { return m_52305_(state) >= getMaxAge(); }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }
}
