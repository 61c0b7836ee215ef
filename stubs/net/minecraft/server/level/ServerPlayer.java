// Stand-in for the host (Minecraft 1.20.1 / Forge): the server side of a connected player.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, GameProfile profile) { super(level, profile); }
}
