package tv.melsatra.xycraft.core.utils;

import tv.melsatra.xycraft.core.XyCraft;

/**
 * setup has no body, so the order in which mods call it has no effect.
 */
public class StreamUtils {
    /**
     * Called once by each XyCraft mod as it is constructed.
     */
    public static void setup(XyCraft mod) {
    }
}
