// Stand-in for the host (Minecraft 1.20.1 / Forge): a use of an item on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final ItemStack stack;
    private final BlockPos clickedPos;
    private final Direction face;

    public UseOnContext(Level level, Player player, ItemStack stack, BlockPos clickedPos, Direction face) {
        this.level = level;
        this.player = player;
        this.stack = stack;
        this.clickedPos = clickedPos;
        this.face = face;
    }

    protected UseOnContext(UseOnContext other) {
        this(other.level, other.player, other.stack, other.clickedPos, other.face);
    }

    public Level m_43725_() { return level; }

    public Player m_43723_() { return player; }

    public ItemStack getItemInHand() { return stack; }

    public BlockPos m_8083_() { return clickedPos; }

    public Direction m_43719_() { return face; }
}
