// Stand-in for the host (Minecraft 1.20.1 / Forge): placing a block: the clicked position if it holds air, else the one beside the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(Level level, Player player, ItemStack stack, BlockPos clickedPos, Direction face) {
        this(new UseOnContext(level, player, stack, clickedPos, face));
    }

    public BlockPlaceContext(UseOnContext context) {
        super(context);
        BlockPos clicked = super.m_8083_();
        // Only air counts here; Minecraft takes any replaceable block.
        placePos = m_43725_().m_8055_(clicked).m_60795_() ? clicked : clicked.m_121945_(m_43719_());
    }

    @Override public BlockPos m_8083_() { return placePos; }
}
