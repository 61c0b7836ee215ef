/*
 * Keeps player colours in step on the Forge bus. Each player entity gets modifier-key and colour
 * capabilities, and the colour survives cloning. On login and respawn, colours are exchanged as
 * CBColorSyncPacket so that clients hold every player's colour keyed by entity id.
 */
package tv.melsatra.xycraft.core;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import tv.melsatra.xycraft.core.content.CoreCapabilities;
import tv.melsatra.xycraft.core.content.capabilities.player.ColorCapability;
import tv.melsatra.xycraft.core.content.capabilities.player.ModifierKeyCapability;
import tv.melsatra.xycraft.core.network.packets.CBColorSyncPacket;

@Mod.EventBusSubscriber(modid = XyCore.ModId, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class XyCoreCommon
{
    @SubscribeEvent
    public static void onAttachCapabilitiesToPlayer(AttachCapabilitiesEvent<Entity> event)
    {
        // Only players receive the capabilities; any other entity returns unchanged.
        if (!(event.getObject() instanceof Player)) return;
        event.addCapability(new ResourceLocation(XyCore.ModId, "modifier_key_capability"), new ModifierKeyCapability.Handle());
        event.addCapability(new ResourceLocation(XyCore.ModId, "color_capability"), new ColorCapability.Handle());
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
    {
        final Player player = event.getEntity();
        // The broadcast tells everyone, the joining player included, about this player's colour.
        // The loop then sends the joining player each other player's colour, skipping itself
        // because the broadcast already covered it.
        XyCore.Network.broadcast(new CBColorSyncPacket(player.m_19879_(), ColorCapability.colorOf(player)));
        for (Player otherPlayer : player.m_9236_().m_6907_())
        {
            if (otherPlayer.equals(player)) continue;
            XyCore.Network.send(player, new CBColorSyncPacket(otherPlayer.m_19879_(), ColorCapability.colorOf(otherPlayer)));
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event)
    {
        final Player original = event.getOriginal();
        final Player clone = event.getEntity();
        // The original's capabilities are invalidated once it is replaced, so they are revived
        // just long enough to read the colour and then invalidated again. Only the colour is
        // copied; the modifier-key state is not carried over to the clone.
        original.reviveCaps();

        final int colorOfOriginal = ColorCapability.colorOf(original);

        clone.getCapability(CoreCapabilities.Player.Color).ifPresent(colorCapability -> colorCapability.setColor(colorOfOriginal));
        original.invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event)
    {
        final Player player = event.getEntity();
        // Same exchange as on login, so the respawned entity's id and colour reach every client.
        XyCore.Network.broadcast(new CBColorSyncPacket(player.m_19879_(), ColorCapability.colorOf(player)));
        for (Player otherPlayer : player.m_9236_().m_6907_())
        {
            if (otherPlayer.equals(player)) continue;
            XyCore.Network.send(player, new CBColorSyncPacket(otherPlayer.m_19879_(), ColorCapability.colorOf(otherPlayer)));
        }
    }
}
