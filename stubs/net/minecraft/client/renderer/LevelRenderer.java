// Stand-in for the host (Minecraft 1.20.1 / Forge): the level renderer (weather drawing is a mixin target).
package net.minecraft.client.renderer;

public class LevelRenderer {
}
