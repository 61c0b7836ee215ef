// Stand-in for the host (Minecraft 1.20.1 / Forge): cactus, sharing the age 0..15 property with sugar cane.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.IPlantable;

public class CactusBlock extends Block implements IPlantable {
    public static final IntegerProperty f_51131_ = BlockStateProperties.AGE_15;

    public CactusBlock(Properties properties) {
        super(properties);
        m_49959_(stateDefinition.any().m_61124_(f_51131_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51131_);
    }
}
