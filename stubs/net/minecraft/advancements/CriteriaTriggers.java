// Stand-in for the host (Minecraft 1.20.1 / Forge): advancement triggers (advancements are no-ops here).
package net.minecraft.advancements;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class CriteriaTriggers {
    public static final ItemUsedOnLocationTrigger f_10562_ = new ItemUsedOnLocationTrigger();

    public static class ItemUsedOnLocationTrigger {
        public void m_285767_(ServerPlayer player, BlockPos pos, ItemStack stack) {
        }
    }
}
