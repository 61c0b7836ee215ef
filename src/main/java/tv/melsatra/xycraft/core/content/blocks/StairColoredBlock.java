/*
 * A stair block that tints its item like ColoredBlock: index -1 yields -1, and any other index
 * asks the ColorSource for its color on each call; it has no map color or spawn flag.
 */
package tv.melsatra.xycraft.core.content.blocks;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;

import tv.melsatra.xycraft.core.utils.ColorSource;

public class StairColoredBlock extends StairBlock implements IColored {
    private final ColorSource _color;

    public StairColoredBlock(ColorSource color, Supplier<BlockState> state, Properties properties) {
        super(state, properties);
        this._color = color;
    }

    @Override
    public int getColorOfItem(ItemStack stack, int index) {
        return index == -1 ? -1 : _color.getColor();
    }
}
