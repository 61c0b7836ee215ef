/*
 * Checks that a colors.json resource overrides colours on reload, and that removing or breaking
 * the file restores the defaults. reload writes the file into a temporary folder and makes a class
 * loader over that folder the context loader for one resource reload. It then returns three
 * colours as hex.
 */
package tv.melsatra.xycraft.core.client;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.CustomColors;
import tv.melsatra.xycraft.core.utils.NotableColors;

class ColorSettingsTest {
    @TempDir
    Path dir;

    String reload(String json) throws Exception {
        var file = dir.resolve("assets/xycraft_core/settings/colors.json");
        Files.createDirectories(file.getParent());
        Files.deleteIfExists(file);
        // A null json leaves no file, which tests the default colours.
        if (json != null) Files.writeString(file, json);
        var thread = Thread.currentThread();
        var previous = thread.getContextClassLoader();
        // With a null parent, the loader does not search the class path, only the temporary
        // folder.
        try (var loader = new URLClassLoader(new URL[]{dir.toUri().toURL()}, null)) {
            thread.setContextClassLoader(loader);
            ModLoader.get().reloadResources();
        } finally {
            thread.setContextClassLoader(previous);
        }
        return Integer.toHexString(CustomColors.Blue.Color) + " " + Integer.toHexString(CustomColors.Dark.Color) + " " + Integer.toHexString(NotableColors.Creative.Color);
    }

    @Test
    void colorsJsonOverridesColors() throws Exception {
        TestGame.load();
        // Slots 0 to 4 hold CustomColors by ordinal and slot 5 holds Creative; they are restored
        // in finally because the colours are shared static state.
        var saved = new int[6];
        for (var color : CustomColors.values()) saved[color.ordinal()] = color.Color;
        saved[5] = NotableColors.Creative.Color;
        try {
            String custom = "{\"blue\":\"#112233\",\"creative\":\"0x010203\"}", defaults = "ff0064ff ff2e2e2e ffff8800";
            // Both #112233 and 0x010203 parse and gain an ff alpha, while Dark, which the JSON
            // leaves out, keeps its default.
            assertEquals("ff112233 ff2e2e2e ff010203", reload(custom));
            assertEquals(defaults, reload(null));
            // Applying the override first means the malformed case must reset the colours, not
            // merely leave the defaults in place.
            reload(custom);
            assertEquals(defaults, reload("{\"blue\":"));
        } finally {
            for (var color : CustomColors.values()) color.Color = saved[color.ordinal()];
            NotableColors.Creative.Color = saved[5];
        }
    }
}
