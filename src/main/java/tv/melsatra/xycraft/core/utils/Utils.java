package tv.melsatra.xycraft.core.utils;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Client state for code that is shared by both sides. The suppliers are assigned during client
 * setup, so both getters return null before that and on a dedicated server.
 */
public class Utils {
    /**
     * These fields are public and reassignable; setting one back to null makes its getter return
     * null rather than throw.
     */
    public static Supplier<Level> CLIENT_LEVEL_SUPPLIER = null;
    public static Supplier<Player> CLIENT_PLAYER_SUPPLIER = null;

    @Nullable
    public static Level getClientLevel() {
        // A supplier that is set may itself return null, so callers check the result either way.
        return CLIENT_LEVEL_SUPPLIER == null ? null : CLIENT_LEVEL_SUPPLIER.get();
    }

    @Nullable
    public static Player getClientPlayer() {
        return CLIENT_PLAYER_SUPPLIER == null ? null : CLIENT_PLAYER_SUPPLIER.get();
    }
}
