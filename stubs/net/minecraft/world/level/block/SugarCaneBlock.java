// Stand-in for the host (Minecraft 1.20.1 / Forge): sugar cane, sharing the age 0..15 property with cactus.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.IPlantable;

/**
 * No survival rule or growth is defined here, unlike the game's sugar cane, which needs water
 * beside the block below unless it stands on sugar cane.
 */
public class SugarCaneBlock extends Block implements IPlantable {
    public static final IntegerProperty f_57164_ = BlockStateProperties.AGE_15;

    public SugarCaneBlock(Properties properties) {
        super(properties);
        m_49959_(stateDefinition.any().m_61124_(f_57164_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_57164_);
    }
}
