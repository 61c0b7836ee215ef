package tv.melsatra.xycraft.core;

import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

import tv.melsatra.xytest.XyTestMod;

/**
 * Loads the mod the way the host does (once per test JVM), with target/test-run as the game folder, and connects a client to a server player.
 */
public final class TestGame {
    public static final Path GAME_DIR = Path.of("target", "test-run").toAbsolutePath();
    /**
     * Read and written only inside the synchronized load, so the paths are set once per JVM.
     */
    private static boolean pathsSet;

    private TestGame() {
    }

    /**
     * The dependent fixture mod (xytest) is loaded beside xycraft_core, before the phases run, as
     * the host loads all mods together.
     */
    public static synchronized void load() {
        if (!pathsSet) {
            FMLPaths.loadAbsolutePaths(GAME_DIR);
            pathsSet = true;
        }
        // Loading mods and running the phases happen on every call; only the paths are guarded.
        ModLoader.get().loadMods(XyTestMod.class);
        ModLoader.get().runPhases();
    }

    /**
     * A fresh server level and client level, with a server player and the client's local player
     * (same entity id) in them; the client is connected to that server player and the player has
     * logged in.
     */
    public static Session join(String name) {
        load();
        // The same name always gives the same UUID, so two joins with one name share a profile id.
        var profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
        var session = new Session(new ServerLevel(), new ClientLevel(), profile);
        var minecraft = Minecraft.m_91087_();
        // These fields replace whatever an earlier session set, so the latest join is the client
        // state every getter sees.
        minecraft.f_91073_ = session.clientLevel;
        minecraft.f_91074_ = session.localPlayer;
        minecraft.serverPlayer = session.serverPlayer;
        // This is posted after the client fields are set, so login handlers already see the new
        // client level and player.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(session.serverPlayer));
        return session;
    }

    public static final class Session {
        public final ServerLevel serverLevel;
        public final ClientLevel clientLevel;
        public final ServerPlayer serverPlayer;
        public final LocalPlayer localPlayer;

        private Session(ServerLevel serverLevel, ClientLevel clientLevel, GameProfile profile) {
            this.serverLevel = serverLevel;
            this.clientLevel = clientLevel;
            serverPlayer = new ServerPlayer(serverLevel, profile);
            serverLevel.m_7967_(serverPlayer);
            localPlayer = new LocalPlayer(clientLevel, profile);
            // The local player takes the server player's entity id, so an id sent by the server
            // resolves to this player on the client.
            localPlayer.m_20234_(serverPlayer.m_19879_());
            clientLevel.m_7967_(localPlayer);
        }
    }
}
