// Stand-in for the host (Minecraft 1.20.1 / Forge): where mobs may spawn.
package net.minecraft.world.entity;

public final class SpawnPlacements {
    private SpawnPlacements() {}

    public enum Type { ON_GROUND, IN_WATER, IN_LAVA, NO_RESTRICTIONS }
}
