package tv.melsatra.xycraft.core.utils;

import com.mojang.authlib.GameProfile;

import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayer;

import org.jetbrains.annotations.Nullable;

public final class FakePlayerUtils {
    public static UUID DEFAULT_UUID = UUID.fromString("36b3ed1e-2c1b-11ee-be56-0242ac120002");

    private FakePlayerUtils() {
    }

    /**
     * Holds one cached fake player per level: the one last asked for, with its owner's UUID.
     */
    private static final WeakHashMap<Level, FakePlayer> FAKE_PLAYERS = new WeakHashMap<>();

    // Cache fake player for each server level to save on creating one every time
    static Player get(ServerLevel level, GameProfile profile) {
        Objects.requireNonNull(level);
        FakePlayer cached = FAKE_PLAYERS.get(level);
        if (cached != null && cached.getGameProfile().getId().equals(profile.getId()))
            return cached;
        FakePlayer fakePlayer = new FakePlayer(level, profile);
        FAKE_PLAYERS.put(level, fakePlayer);
        return fakePlayer;
    }

    public static Player getFakePlayer(ServerLevel level) {
        return getFakePlayer(level, null);
    }

    public static Player getFakePlayer(ServerLevel level, @Nullable UUID playerUuid) {
        Objects.requireNonNull(level);
        // A null UUID falls back to DEFAULT_UUID, and the name is always "[XyCraft]".
        if (playerUuid == null)
            playerUuid = DEFAULT_UUID;

        return get(level, new GameProfile(playerUuid, "[XyCraft]"));
    }
}
