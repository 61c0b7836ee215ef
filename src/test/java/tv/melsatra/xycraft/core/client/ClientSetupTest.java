/*
 * Checks that client-side setup done during loading takes effect: the client level and player
 * getters, the modifier key, the fxsprite loader, the lamp colour handlers and the client tick
 * counter.
 */
package tv.melsatra.xycraft.core.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.textures.TextureAtlasSpriteLoaderManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.CustomColors;
import tv.melsatra.xycraft.core.content.capabilities.level.AccurateTime;
import tv.melsatra.xycraft.core.utils.Input;
import tv.melsatra.xycraft.core.utils.Utils;
import tv.melsatra.xytest.TestContent;

class ClientSetupTest {
    @Test
    void clientRegistrationsTakeEffect() {
        var mc = Minecraft.m_91087_();
        var level = mc.f_91073_;
        var player = mc.f_91074_;
        // The two client fields are cleared for the load and put back in finally, so later tests
        // keep their client even if an assertion fails.
        try {
            mc.f_91073_ = null;
            mc.f_91074_ = null;
            TestGame.load();
            assertNull(Utils.getClientLevel());
            assertNull(Utils.getClientPlayer());
        } finally {
            mc.f_91073_ = level;
            mc.f_91074_ = player;
        }
        // join assigns fresh client objects, and assertSame requires the getters to return exactly
        // those instances.
        var session = TestGame.join("Setup");
        assertSame(session.clientLevel, Utils.getClientLevel());
        assertSame(session.localPlayer, Utils.getClientPlayer());

        var key = mc.keyMappings.stream().filter(k -> k.name.equals("key.xycraft_core.modifier_key")).findFirst().orElseThrow();
        assertSame(Input.ModifierKey, key);
        assertEquals("key.category.xycraft_core.key_binds", key.category);
        // The binding is expected to match left control and not left shift.
        assertTrue(key.m_90832_(GLFW.GLFW_KEY_LEFT_CONTROL, 0));
        assertFalse(key.m_90832_(GLFW.GLFW_KEY_LEFT_SHIFT, 0));
        // A null resource, frame size and metadata are enough here because the loader only
        // forwards them.
        var sprite = TextureAtlasSpriteLoaderManager.get(new ResourceLocation("xycraft_core", "fxsprite"))
                .loadContents(new ResourceLocation("xytest", "fx"), null, null, new NativeImage(32, 16), null, null);
        assertEquals(32, sprite.m_246492_());
        assertEquals(16, sprite.m_245330_());

        var red = TestContent.Lamp.get(CustomColors.Red);
        var block = red.block();
        assertEquals(CustomColors.Red.Color, mc.blockColors.get(block).m_92566_(block.m_49966_(), session.clientLevel, null, 0));
        var item = red.item();
        assertEquals(CustomColors.Red.Color, mc.itemColors.get(item).m_92671_(new ItemStack(item), 0));
        // Tint index -1 yields -1 rather than the lamp's colour, while index 0 yields the colour.
        assertEquals(-1, mc.itemColors.get(item).m_92671_(new ItemStack(item), -1));
        // Reinforced glass gets no block colour handler at all.
        assertFalse(mc.blockColors.containsKey(TestContent.ReinforcedGlass.block()));

        long before = AccurateTime.ofClient();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // One client tick in the START phase advances the counter by exactly one.
        assertEquals(before + 1, AccurateTime.ofClient());
    }
}
