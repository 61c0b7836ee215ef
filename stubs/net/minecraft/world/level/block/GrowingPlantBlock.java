// Stand-in for the host (Minecraft 1.20.1 / Forge): base of vines that grow from a head block.
package net.minecraft.world.level.block;

public abstract class GrowingPlantBlock extends Block {
    protected GrowingPlantBlock(Properties properties) {
        super(properties);
    }
}
