// Stand-in for the host (Minecraft 1.20.1 / Forge): a player's abilities (creative building).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
