/*
 * Exercises ghost slots on a paired server and client Menu. The first test drives the client
 * screen through its input methods at (10, 20) with left Control and Shift held or released,
 * checking that each change shows on both menus. The second sends the three server-bound
 * ghost-slot packets directly and checks which slots they may change. Menu holds a GhostSlot built
 * with false at index 0, one built with true at index 1 and a plain Slot at index 2. open()
 * installs fresh menus and renders once before each test, and releaseKeys() lifts both modifiers
 * afterwards so none stays held into the next test.
 */
package tv.melsatra.xycraft.core.network;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.XyCore;
import tv.melsatra.xycraft.core.network.packets.*;
import tv.melsatra.xycraft.core.ui.BaseMenu;
import tv.melsatra.xycraft.core.ui.BaseMenuUI;
import tv.melsatra.xycraft.core.utils.container.GhostSlot;

class GhostSlotTest {
    static class Menu extends BaseMenu {
        int component;
        byte[] data;

        Menu() {
            super(null, 7);
            var container = new SimpleContainer(3);
            m_38897_(new GhostSlot(container, 0, 8, 18, false));
            m_38897_(new GhostSlot(container, 1, 26, 18, true));
            m_38897_(new Slot(container, 2, 44, 18));
        }

        /**
         * Keeps the last component id and payload so MenuMessageTest can see that a server-bound
         * message arrived.
         */
        @Override
        public void onMessage(int component, byte[] data) {
            this.component = component;
            this.data = data;
        }
    }

    Menu server, client;
    BaseMenuUI<Menu> ui;
    GuiGraphics graphics = new GuiGraphics();

    @BeforeEach
    void open() {
        var s = TestGame.join("ghost");
        // Each player gets its own Menu instance, so the assertions can compare the server and
        // client copies of the same slot.
        s.serverPlayer.f_36096_ = server = new Menu();
        s.localPlayer.f_36096_ = client = new Menu();
        ui = new BaseMenuUI<>(client, s.localPlayer.m_150109_(), Component.m_237113_("Ghost"), 176, 166);
        ui.m_6575_(Minecraft.m_91087_(), 176, 166);
        ui.m_88315_(graphics, 10, 20, 0);
    }

    @AfterEach
    void releaseKeys() {
        key(GLFW_KEY_LEFT_CONTROL, GLFW_RELEASE);
        key(GLFW_KEY_LEFT_SHIFT, GLFW_RELEASE);
    }

    static void key(int key, int action) {
        Minecraft.m_91087_().keyPress(key, 0, action, 0);
    }

    /**
     * Puts the same stack on both menus so they stay in step before an input; a count of 0 gives
     * an empty stack.
     */
    void carry(int count) {
        client.m_142503_(new ItemStack(Items.f_42784_, count));
        server.m_142503_(new ItemStack(Items.f_42784_, count));
    }

    GhostSlot slot(Menu menu) {
        return (GhostSlot) menu.f_38839_.get(0);
    }

    /**
     * The client count is asserted before server.m_38946_() runs, and the strict flag on both
     * sides only after it.
     */
    void assertSlot(int count, boolean strict) {
        assertEquals(count, slot(client).m_7993_().m_41613_());
        server.m_38946_();
        for (var menu : new Menu[] {server, client}) {
            assertEquals(count, slot(menu).m_7993_().m_41613_());
            assertEquals(strict, slot(menu).isStrict());
        }
    }

    @Test
    void clicksAndScrollsEditBothSides() {
        carry(10);
        // Returns true because (10, 20) lies inside slot 0 at (8, 18) with the 176 by 166 screen
        // filling a 176 by 166 window; the client still has its 10 afterwards.
        assertTrue(ui.m_6375_(10, 20, 0));
        assertEquals(10, client.m_142621_().m_41613_());
        assertSlot(10, false);
        key(GLFW_KEY_LEFT_CONTROL, GLFW_PRESS);
        ui.m_6375_(10, 20, 0);
        // The client slot is still not strict right after the Control input, yet assertSlot sees
        // strict on both menus, so the client only gets the flag after the server step in
        // assertSlot.
        assertFalse(slot(client).isStrict());
        assertSlot(10, true);
        ui.m_88315_(graphics, 10, 20, 0);
        assertEquals("gui.xycraft_core.slot.strict", graphics.tooltipLines.get(graphics.tooltipLines.size() - 1).getString());

        // With an empty hand and Control held, each input flips strict mode and keeps the count at
        // 10.
        carry(0);
        ui.m_6375_(10, 20, 0);
        assertSlot(10, false);
        ui.m_6375_(10, 20, 0);
        assertSlot(10, true);

        // With Control held one positive step adds one item (10 to 11); with Shift also held, two
        // negative steps take 11 down to 1 rather than 0, and nine positive steps stop at 64.
        assertTrue(ui.m_6050_(10, 20, 1));
        assertSlot(11, true);
        key(GLFW_KEY_LEFT_SHIFT, GLFW_PRESS);
        ui.m_6050_(10, 20, -1);
        ui.m_6050_(10, 20, -1);
        assertSlot(1, true);
        for (int i = 0; i < 9; i++) ui.m_6050_(10, 20, 1);
        assertSlot(64, true);

        key(GLFW_KEY_LEFT_CONTROL, GLFW_RELEASE);
        carry(10);
        // Input with button 2 and an item in hand returns true yet leaves the slot at 64 and
        // strict.
        assertTrue(ui.m_6375_(10, 20, 2));
        assertSlot(64, true);
        carry(0);
        // An empty-handed input without Control clears the slot to 0 and drops strict mode.
        ui.m_6375_(10, 20, 0);
        assertSlot(0, false);
        assertTrue(ui.m_6050_(10, 20, 1));
        key(GLFW_KEY_LEFT_CONTROL, GLFW_PRESS);
        // On the empty slot the positive step still returns true, while the Control input returns
        // false, and neither changes the count or strict flag.
        assertFalse(ui.m_6375_(10, 20, 0));
        assertSlot(0, false);
    }

    @Test
    void serverIgnoresLockedPlainAndOutOfRangeSlotsAndCapsToSlotLimit() {
        server.f_38839_.get(1).m_5852_(new ItemStack(Items.f_42784_, 3));
        server.f_38839_.get(2).m_5852_(new ItemStack(Items.f_42784_, 3));
        server.m_142503_(new ItemStack(Items.f_42784_, 10));
        // Index 1 (the GhostSlot built with true), index 2 (the plain Slot), and 3 and -1 (outside
        // the three slots) each get every packet kind; none may change a slot or throw.
        for (int i : new int[] {1, 2, 3, -1}) {
            XyCore.Network.send(new SBGhostSlotClickPacket(i, true, true));
            XyCore.Network.send(new SBGhostSlotScrollPacket(i, 1));
            XyCore.Network.send(new SBGhostSlotSetPacket(i, new ItemStack(Items.f_42784_, 5), true));
        }
        assertEquals(3, server.f_38839_.get(1).m_7993_().m_41613_());
        assertEquals(3, server.f_38839_.get(2).m_7993_().m_41613_());
        assertFalse(((GhostSlot) server.f_38839_.get(1)).isStrict());

        // A set packet for slot 0 carrying 64 items stores a single item and turns strict mode on.
        XyCore.Network.send(new SBGhostSlotSetPacket(0, new ItemStack(Items.f_42747_, 64), true));
        assertEquals(1, slot(server).m_7993_().m_41613_());
        assertTrue(slot(server).isStrict());
        server.m_142503_(new ItemStack(Items.f_42747_, 64));
        // A click packet on the filled slot with 64 in hand leaves both the slot's single item and
        // the held 64 as they were.
        XyCore.Network.send(new SBGhostSlotClickPacket(0, true, false));
        assertEquals(1, slot(server).m_7993_().m_41613_());
        assertEquals(64, server.m_142621_().m_41613_());
    }
}
