/*
 * Tracks whether a player holds the modifier key. On the client, a high-priority key listener
 * updates the local player's capability flag and sends the new state in an SBModifierKeyPacket.
 * of(Player) reads the flag and treats a null player or a missing capability as not held.
 */
package tv.melsatra.xycraft.core.content.capabilities.player;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

import tv.melsatra.xycraft.core.XyCore;
import tv.melsatra.xycraft.core.content.CoreCapabilities;
import tv.melsatra.xycraft.core.network.packets.SBModifierKeyPacket;
import tv.melsatra.xycraft.core.utils.Input;
import tv.melsatra.xycraft.core.utils.Utils;

@AutoRegisterCapability
public interface ModifierKeyCapability extends ICapabilityProvider {

    public static boolean of(Player player) {
        if (player == null) {
            return false;
        }
        return player.getCapability(CoreCapabilities.Player.ModifierKey).map(ModifierKeyCapability::isDown).orElse(false);
    }

    public boolean isDown();

    public void setDown(boolean value);

    /**
     * Registered on the Forge bus for the client side only, so onInputKey runs only on a client.
     */
    @Mod.EventBusSubscriber(modid = "xycraft_core", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class Handle implements ModifierKeyCapability {
        private final LazyOptional<ModifierKeyCapability> optional = LazyOptional.of(() -> this);
        private boolean _isDown;

        @Override
        public boolean isDown() {
            return _isDown;
        }

        @Override
        public void setDown(boolean flag) {
            _isDown = flag;
        }

        @SubscribeEvent(priority = EventPriority.HIGH)
        public static void onInputKey(InputEvent.Key event) {
            var action = event.getAction();
            // Repeat events are dropped, so the flag changes and a packet goes out only on a press
            // or a release, never once per auto-repeat.
            if (action == GLFW.GLFW_REPEAT) {
                return;
            }

            var player = Utils.getClientPlayer();
            // Any key other than the bound modifier, matched by both key code and scan code, is
            // ignored, as is input arriving with no client player.
            if (player == null || !Input.ModifierKey.m_90832_(event.getKey(), event.getScanCode())) {
                return;
            }

            var provider = player.getCapability(CoreCapabilities.Player.ModifierKey);
            // Once repeats are filtered out, the only other action GLFW reports is release, which
            // clears the flag.
            provider.ifPresent((modifierKey -> modifierKey.setDown(action == GLFW.GLFW_PRESS)));
            // The packet is sent whether or not the local capability was present, and it carries
            // the same pressed value just stored.
            XyCore.Network.send(new SBModifierKeyPacket(action == GLFW.GLFW_PRESS));
        }

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // Exposes this handle only for the ModifierKey capability; any other capability gets
            // an empty optional.
            return CoreCapabilities.Player.ModifierKey.orEmpty(cap, optional.cast());
        }
    }

}
