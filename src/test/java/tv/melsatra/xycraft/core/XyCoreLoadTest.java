/*
 * Loads the mod once and checks what loading left behind: the client config written to disk and
 * read back, the rule registry, the mod's network channel with its numbered messages, and the IMC
 * message to darkmodeeverywhere.
 */
package tv.melsatra.xycraft.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.minecraftforge.fml.IMCMessage;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;

import org.junit.jupiter.api.Test;

import tv.melsatra.xycraft.core.config.CoreConfig;
import tv.melsatra.xycraft.core.utils.rules.CoreRules;

class XyCoreLoadTest {
    @Test
    void loadingTheModRegistersConfigRulesChannelAndImc() throws Exception {
        TestGame.load();

        // The config directory comes from the paths TestGame set, so the file is read from under
        // its game folder; a missing file makes readString throw and fails the test.
        var config = FMLPaths.CONFIGDIR.get().resolve("xycraft/core_client.toml");
        var text = Files.readString(config);
        assertTrue(text.contains("[\"Debug Settings\"]"), text);
        // Passing text as the message prints the whole file when one of the defaults is missing.
        assertTrue(text.contains("show_item_tags = false") && text.contains("show_reload_message = true") && text.contains("ui_interpolation_speed = 0.25"), text);
        assertFalse(CoreConfig.ShowItemTags.get());
        assertTrue(CoreConfig.ShowReloadMessage.get());
        assertEquals(0.25, CoreConfig.UIInterpolationSpeed.get());

        assertEquals("xycraft_core:rule", CoreRules.registry.get().getRegistryName().toString());
        // Keys are compared as an ordered list, so registration order matters.
        assertEquals(List.of("block_rule", "block_tag_rule", "block_state_rule", "fluid_type_rule", "fluid_tag_rule"),
            CoreRules.registry.get().getKeys().stream().map(key -> key.m_135815_()).toList());

        var channel = NetworkRegistry.getChannels().stream().filter(c -> c.getName().toString().equals("xycraft_core:xycraft_core")).findFirst().orElseThrow();
        assertEquals("0", channel.getVersion());
        assertEquals(List.of("SBGhostSlotClickPacket", "SBGhostSlotScrollPacket", "SBGhostSlotSetPacket", "SBMenuComponentMessagePacket",
                "SBModifierKeyPacket", "CBByteBlockEntityPacket", "CBColorSyncPacket", "SBColorChangePacket"),
            channel.getMessages().values().stream().map(Class::getSimpleName).toList());
        // Ids run from 0 to 7 in the same order as the classes above, one id per message.
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7), List.copyOf(channel.getMessages().keySet()));

        // Only the first message is checked, and orElseThrow fails the test if none was sent.
        IMCMessage message = InterModComms.getMessages("darkmodeeverywhere").findFirst().orElseThrow();
        assertEquals("dme-shaderblacklist", message.method());
        assertEquals("tv.melsatra.xycraft", message.messageSupplier().get());
        assertEquals("xycraft_core", message.senderModId());
    }
}
