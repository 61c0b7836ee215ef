// Stand-in for the host (Minecraft 1.20.1 / Forge): a block reader that tinting and models use.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
