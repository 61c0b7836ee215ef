/*
 * Sends a server-bound component message with the player's open menu set first to a BaseMenu and
 * then to the player's inventory menu, checking that only the BaseMenu's onMessage receives the
 * component id and bytes.
 */
package tv.melsatra.xycraft.core.network;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.XyCore;
import tv.melsatra.xycraft.core.network.packets.SBMenuComponentMessagePacket;

class MenuMessageTest {
    @Test
    void messageReachesOpenBaseMenuOtherMenusDropIt() {
        var s = TestGame.join("message");
        var menu = new GhostSlotTest.Menu();
        s.serverPlayer.f_36096_ = menu;
        XyCore.Network.send(new SBMenuComponentMessagePacket(2, new byte[] {1, 2, 3}));
        assertEquals(2, menu.component);
        assertArrayEquals(new byte[] {1, 2, 3}, menu.data);

        s.serverPlayer.f_36096_ = s.serverPlayer.inventoryMenu;
        XyCore.Network.send(new SBMenuComponentMessagePacket(4, new byte[] {9}));
        // The component stays 2, so the second message reached no BaseMenu while the inventory
        // menu was open.
        assertEquals(2, menu.component);
    }
}
