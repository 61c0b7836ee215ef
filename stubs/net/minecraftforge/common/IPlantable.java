// Stand-in for the host (Minecraft 1.20.1 / Forge): a block that grows on soil.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface IPlantable {
    /**
     * Forge leaves getPlant abstract.
     */
    default BlockState getPlant(BlockGetter level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_() == this ? state : ((Block) this).m_49966_();
    }
}
