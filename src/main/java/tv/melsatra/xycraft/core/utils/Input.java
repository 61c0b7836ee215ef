/*
 * Declares one client key binding: a modifier key in the universal conflict context, defaulting to
 * left Control, with its translation keys held in Constants. Registry hands that mapping to the
 * game when RegisterKeyMappingsEvent fires on the mod event bus, on the client only. The
 * KeyMapping is built once, when Input is initialized, and registration passes that same instance,
 * so code reading Input.ModifierKey sees the registered binding.
 */
package tv.melsatra.xycraft.core.utils;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

public interface Input {
    KeyMapping ModifierKey =
            new KeyMapping(
                    Constants.ModifierKey,
                    KeyConflictContext.UNIVERSAL,
                    InputConstants.Type.KEYSYM,
                    GLFW.GLFW_KEY_LEFT_CONTROL,
                    Constants.Category);

    interface Constants {
        String Category = "key.category.xycraft_core.key_binds";
        String ModifierKey = "key.xycraft_core.modifier_key";
    }

    @Mod.EventBusSubscriber(modid = "xycraft_core", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    class Registry {
        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(ModifierKey);
        }
    }
}
