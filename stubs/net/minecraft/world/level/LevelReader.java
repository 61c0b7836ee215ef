// Stand-in for the host (Minecraft 1.20.1 / Forge): reads a level: blocks, light, height, loaded areas.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockAndTintGetter {
    int m_45524_(BlockPos pos, int skyDarken);

    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /**
     * Minecraft takes both heights from the dimension.
     */
    default int m_151558_() { return 320; }

    default int getMinBuildHeight() { return -64; }

    default boolean isAreaLoaded(BlockPos center, int range) {
        return center.m_123342_() - range >= getMinBuildHeight() && center.m_123342_() + range < m_151558_();
    }
}
