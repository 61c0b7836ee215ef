/*
 * Runs the mod loader's data generation into a JUnit temporary directory and checks the JSON it
 * writes: two Forge tag files and the mod's English language file. The first test turns on both
 * flags of runData and inspects file contents through the read helper. The second runs once per
 * flag into separate subdirectories and checks only which trees exist, showing that the first flag
 * produces the data tree and the second the assets tree. TestGame.load() runs before runData in
 * each test.
 */
package tv.melsatra.xycraft.core.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tv.melsatra.xycraft.core.TestGame;

class CoreDataRunTest {
    @TempDir
    Path dir;

    /**
     * Parses a whole file as one JSON object; getAsJsonObject throws if the top-level value is an
     * array or a primitive. DependentDataGenTest reuses it.
     */
    static JsonObject read(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void dataRunWritesTagsAndLanguage() throws Exception {
        TestGame.load();
        ModLoader.get().runData(dir, true, true);
        var blocks = read(dir.resolve("data/forge/tags/blocks/mushroom_block.json"));
        // The values array is compared as serialized text, so the order of the three entries
        // matters, not just which entries are present.
        assertEquals("[\"minecraft:brown_mushroom_block\",\"minecraft:red_mushroom_block\",\"minecraft:mushroom_stem\"]", blocks.get("values").toString());
        // The replace key must be present and false; if it were missing, get would return null and
        // this line would throw.
        assertFalse(blocks.get("replace").getAsBoolean());
        assertEquals("[\"minecraft:totem_of_undying\"]", read(dir.resolve("data/forge/tags/items/consumables/prevents_player_death.json")).get("values").toString());
        var lang = read(dir.resolve("assets/xycraft_core/lang/en_us.json"));
        // Set equality means the language file must hold exactly these five keys and no others.
        assertEquals(Set.of("xycraft.core.system.finished_reloading", "gui.xycraft_core.slot.strict", "gui.xycraft_core.slot.strict.set",
            "key.category.xycraft_core.key_binds", "key.xycraft_core.modifier_key"), lang.keySet());
        assertEquals("Use %1$s to toggle Strict Mode", lang.get("gui.xycraft_core.slot.strict.set").getAsString());
    }

    @Test
    void serverOnlyWritesTagsAndClientOnlyTheLanguage() {
        TestGame.load();
        ModLoader.get().runData(dir.resolve("server"), true, false);
        ModLoader.get().runData(dir.resolve("client"), false, true);
        assertTrue(Files.exists(dir.resolve("server/data/forge/tags/blocks/mushroom_block.json")));
        assertTrue(Files.exists(dir.resolve("server/data/forge/tags/items/consumables/prevents_player_death.json")));
        assertFalse(Files.exists(dir.resolve("server/assets")));
        assertTrue(Files.exists(dir.resolve("client/assets/xycraft_core/lang/en_us.json")));
        assertFalse(Files.exists(dir.resolve("client/data")));
    }
}
