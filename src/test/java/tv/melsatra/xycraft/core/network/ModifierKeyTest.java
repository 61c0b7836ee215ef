/*
 * Checks that pressing and releasing left Control on the client sets the modifier-key flag on both
 * the local player and the server player, and that IWrenchUse.hasWrenchLikeAction follows the
 * server flag even for an empty stack. down() returns the pair as client first, then server. The
 * second test shows which key events leave the flags alone.
 */
package tv.melsatra.xycraft.core.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.*;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.CoreCapabilities;
import tv.melsatra.xycraft.core.content.blocks.IWrenchUse;
import tv.melsatra.xycraft.core.content.capabilities.player.ModifierKeyCapability;

class ModifierKeyTest {
    static void key(int key, int action) {
        Minecraft.m_91087_().keyPress(key, 0, action, 0);
    }

    static List<Boolean> down(TestGame.Session s) {
        return List.of(ModifierKeyCapability.of(s.localPlayer), ModifierKeyCapability.of(s.serverPlayer));
    }

    @Test
    void pressAndReleaseSetBothSides() {
        var s = TestGame.join("keys");
        key(GLFW_KEY_LEFT_CONTROL, GLFW_PRESS);
        assertEquals(List.of(true, true), down(s));
        assertTrue(IWrenchUse.hasWrenchLikeAction(s.serverPlayer, ItemStack.f_41583_, true));
        key(GLFW_KEY_LEFT_CONTROL, GLFW_RELEASE);
        assertEquals(List.of(false, false), down(s));
        assertFalse(IWrenchUse.hasWrenchLikeAction(s.serverPlayer, ItemStack.f_41583_, true));
    }

    @Test
    void repeatAndOtherKeysChangeAndSendNothing() {
        var s = TestGame.join("repeat");
        key(GLFW_KEY_LEFT_CONTROL, GLFW_PRESS);
        // A repeat event after a press keeps both flags true.
        key(GLFW_KEY_LEFT_CONTROL, GLFW_REPEAT);
        assertEquals(List.of(true, true), down(s));
        key(GLFW_KEY_LEFT_CONTROL, GLFW_RELEASE);
        // The server flag is forced true behind the client's back; a later Control repeat and a
        // press and release of A leave it true and the client false, so neither event changes
        // either side.
        s.serverPlayer.getCapability(CoreCapabilities.Player.ModifierKey).ifPresent(k -> k.setDown(true));
        key(GLFW_KEY_LEFT_CONTROL, GLFW_REPEAT);
        assertEquals(List.of(false, true), down(s));
        key(GLFW_KEY_A, GLFW_PRESS);
        key(GLFW_KEY_A, GLFW_RELEASE);
        assertEquals(List.of(false, true), down(s));
    }
}
