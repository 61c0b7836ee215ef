package tv.melsatra.xycraft.core;

import java.nio.file.Path;

import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Loads the mod the way the host does, once per test JVM, with target/test-run as game folder.
 */
public final class TestGame {
    public static final Path GAME_DIR = Path.of("target", "test-run").toAbsolutePath();
    private static boolean loaded;

    private TestGame() {
    }

    public static synchronized void load(Class<?>... dependentMods) {
        if (!loaded) {
            FMLPaths.loadAbsolutePaths(GAME_DIR);
            loaded = true;
        }
        ModLoader.get().loadMods(dependentMods);
        ModLoader.get().runPhases();
    }
}
