// Stand-in for the host (Minecraft 1.20.1 / Forge): reads and writes a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends LevelReader {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    void m_186469_(BlockPos pos, Fluid fluid, int delay);

    boolean m_5776_();
}
