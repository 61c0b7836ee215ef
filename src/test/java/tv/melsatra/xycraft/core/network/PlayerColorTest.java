/*
 * Tests the player colour capability and its two packets: SBColorChangePacket carries a colour
 * from client to server, and CBColorSyncPacket carries an entity id and colour to clients. set and
 * color access the capability directly; color throws AssertionError when it is absent. The tests
 * cover a client-started change, login and respawn syncing between two players, copying on clone,
 * sync packets naming entities without the capability or unknown ids, and the handle's NBT form.
 */
package tv.melsatra.xycraft.core.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.IntTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.Test;
import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.XyCore;
import tv.melsatra.xycraft.core.content.CoreCapabilities;
import tv.melsatra.xycraft.core.content.CustomColors;
import tv.melsatra.xycraft.core.content.capabilities.player.ColorCapability;
import tv.melsatra.xycraft.core.network.packets.CBColorSyncPacket;
import tv.melsatra.xycraft.core.network.packets.SBColorChangePacket;

class PlayerColorTest {
    static void set(Player player, int color) {
        player.getCapability(CoreCapabilities.Player.Color).ifPresent(c -> c.setColor(color));
    }

    static int color(Player player) {
        return player.getCapability(CoreCapabilities.Player.Color).orElseThrow(AssertionError::new).getColor();
    }

    @Test
    void colourChangeFromClientReachesServerAndClientEntity() {
        var s = TestGame.join("colour");
        // A freshly joined player starts with the Blue colour.
        assertEquals(CustomColors.Blue.getColor(), color(s.localPlayer));
        XyCore.Network.send(new SBColorChangePacket(0xFF00FF00));
        assertEquals(0xFF00FF00, color(s.serverPlayer));
        assertEquals(0xFF00FF00, color(s.localPlayer));
        // a modified client sends a client-bound packet to the server: no client handler runs there
        var channel = NetworkRegistry.getChannels().stream().filter(c -> c.getName().m_135815_().equals("xycraft_core")).findFirst().orElseThrow();
        channel.sendToServer(new CBColorSyncPacket(s.localPlayer.m_19879_(), 7));
        assertEquals(0xFF00FF00, color(s.localPlayer));
    }

    @Test
    void loginAndRespawnSyncBothWaysCloneKeepsColour() {
        var s = TestGame.join("alice");
        var profile = new GameProfile(UUID.randomUUID(), "bob");
        var bob = new ServerPlayer(s.serverLevel, profile);
        s.serverLevel.m_7967_(bob);
        var bobOnClient = new LocalPlayer(s.clientLevel, profile);
        // Bob's client copy takes the server entity's id so sync packets addressed by id find it.
        bobOnClient.m_20234_(bob.m_19879_());
        s.clientLevel.m_7967_(bobOnClient);
        set(s.serverPlayer, 0xFFFF0000);
        set(bob, 0xFF00FF00);
        // Bob's login sends his own colour to his client copy, green here.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(bob));
        assertEquals(0xFF00FF00, color(bobOnClient));
        // alice's colour went to bob only, not to alice's client
        assertEquals(CustomColors.Blue.getColor(), color(s.localPlayer));

        set(bob, 0xFF123456);
        // Alice's respawn sends red to her own client and also refreshes bob's client copy with
        // his newly set colour, so a respawn updates other players' entities too.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(s.serverPlayer));
        assertEquals(0xFFFF0000, color(s.localPlayer));
        assertEquals(0xFF123456, color(bobOnClient));

        var clone = new ServerPlayer(s.serverLevel, s.serverPlayer.getGameProfile());
        // The old player's caps are invalidated before the Clone event; the clone still ends up
        // red and the old player then reports no capability.
        s.serverPlayer.invalidateCaps();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(clone, s.serverPlayer));
        assertEquals(0xFFFF0000, color(clone));
        assertFalse(s.serverPlayer.getCapability(CoreCapabilities.Player.Color).isPresent());
    }

    @Test
    void unknownOrCapabilitylessEntityIgnoredHandleSavesIntTag() {
        var s = TestGame.join("ghost");
        var item = new ItemEntity(s.clientLevel, ItemStack.f_41583_);
        s.clientLevel.m_7967_(item);
        assertFalse(item.getCapability(CoreCapabilities.Player.Color).isPresent());
        // Both packets must be ignored without throwing: the first names an item entity that lacks
        // the capability, the second an id no entity has.
        XyCore.Network.broadcast(new CBColorSyncPacket(item.m_19879_(), 7));
        XyCore.Network.broadcast(new CBColorSyncPacket(-42, 7));

        var handle = new ColorCapability.Handle();
        handle.setColor(0xFF112233);
        // The handle serializes to an IntTag holding the raw colour int, and deserializing such a
        // tag sets the colour.
        assertEquals(0xFF112233, handle.serializeNBT().m_7047_());
        handle.deserializeNBT(IntTag.m_128679_(0xFF445566));
        assertEquals(0xFF445566, handle.getColor());
    }
}
