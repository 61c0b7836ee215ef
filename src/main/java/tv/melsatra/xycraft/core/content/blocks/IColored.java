/*
 * Supplies tint colors for blocks and their items; by default a block in the world is tinted like
 * its item, computed with the stack ItemStack.f_41583_ and the same index.
 */
package tv.melsatra.xycraft.core.content.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public interface IColored {
    default int getColorOfBlock(BlockState state, BlockAndTintGetter level, BlockPos pos, int index) {
        return getColorOfItem(ItemStack.f_41583_, index);
    }

    int getColorOfItem(ItemStack stack, int index);
}
