// Stand-in for the host (Minecraft 1.20.1 / Forge): math helpers.
package net.minecraft.util;

public class Mth {
    public static int m_14205_(double value) { return value == 0 ? 0 : value > 0 ? 1 : -1; }
}
