/*
 * Holds capability handles obtained from CapabilityManager through anonymous CapabilityToken
 * subclasses, which keep each generic type at runtime: one time capability at the top level and a
 * nested group of two player capabilities.
 */
package tv.melsatra.xycraft.core.content;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

import tv.melsatra.xycraft.core.content.capabilities.level.AccurateTime;
import tv.melsatra.xycraft.core.content.capabilities.player.ColorCapability;
import tv.melsatra.xycraft.core.content.capabilities.player.ModifierKeyCapability;

public interface CoreCapabilities {
    Capability<AccurateTime> Time = CapabilityManager.get(new CapabilityToken<>() {});

    interface Player {
        Capability<ModifierKeyCapability> ModifierKey = CapabilityManager.get(new CapabilityToken<>() {});
        Capability<ColorCapability> Color = CapabilityManager.get(new CapabilityToken<>() {});
    }
}
