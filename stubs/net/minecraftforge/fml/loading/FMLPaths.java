// Stand-in for the host (Minecraft 1.20.1 / Forge): the game and config folders.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    /**
     * Defaults to a run folder under the working directory, whereas in Forge the loader sets the
     * game folder.
     */
    private static Path gameDir = Path.of("run").toAbsolutePath();

    public static void loadAbsolutePaths(Path gameDirectory) { gameDir = gameDirectory.toAbsolutePath(); }

    public Path get() { return this == GAMEDIR ? gameDir : gameDir.resolve("config"); }

    public static Path getOrCreateGameRelativePath(Path path) {
        Path resolved = GAMEDIR.get().resolve(path);
        try {
            Files.createDirectories(resolved);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return resolved;
    }
}
