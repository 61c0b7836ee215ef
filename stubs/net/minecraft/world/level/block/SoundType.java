// Stand-in for the host (Minecraft 1.20.1 / Forge): block sound sets (sounds do nothing here).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType();
    public static final SoundType f_154654_ = new SoundType();
}
