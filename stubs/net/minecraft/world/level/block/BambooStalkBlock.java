// Stand-in for the host (Minecraft 1.20.1 / Forge): a bamboo stalk (age, leaves, stage).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BambooLeaves;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.IPlantable;

public class BambooStalkBlock extends Block implements IPlantable {
    public static final IntegerProperty f_260603_ = BlockStateProperties.AGE_1;
    public static final EnumProperty<BambooLeaves> f_260716_ = BlockStateProperties.BAMBOO_LEAVES;
    public static final IntegerProperty f_260694_ = BlockStateProperties.STAGE;

    public BambooStalkBlock(Properties properties) {
        super(properties);
        m_49959_(stateDefinition.any().m_61124_(f_260603_, 0).m_61124_(f_260716_, BambooLeaves.NONE).m_61124_(f_260694_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_260603_, f_260716_, f_260694_);
    }
}
