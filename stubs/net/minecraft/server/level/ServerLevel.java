// Stand-in for the host (Minecraft 1.20.1 / Forge): the server's level (the overworld unless given a dimension).
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { this(OVERWORLD); }

    public ServerLevel(ResourceKey<Level> dimension) { super(false, dimension); }
}
