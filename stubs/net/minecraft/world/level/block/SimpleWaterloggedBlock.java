// Stand-in for the host (Minecraft 1.20.1 / Forge): marker for blocks that can hold water.
package net.minecraft.world.level.block;

/**
 * Marker only; Minecraft's version adds default liquid place and pickup methods.
 */
public interface SimpleWaterloggedBlock {
}
