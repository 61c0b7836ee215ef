/*
 * Checks whether a mod id is loaded via Forge's ModList; ModCheck stores an id and re-queries
 * ModList on each isLoaded call.
 */
package tv.melsatra.xycraft.core.utils;

import net.minecraftforge.fml.ModList;

public class ModUtils {
    public static boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    public record ModCheck(String modId) {
        public boolean isLoaded() {
            return ModUtils.isModLoaded(modId());
        }
    }
}
