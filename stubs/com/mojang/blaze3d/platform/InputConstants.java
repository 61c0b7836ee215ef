// Stand-in for the host (Minecraft 1.20.1 / Forge): input key types.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * No MOUSE, unlike Minecraft.
     */
    public enum Type { KEYSYM, SCANCODE }
}
