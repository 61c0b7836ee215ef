// Stand-in for the host (Minecraft 1.20.1 / Forge): a render layer.
package net.minecraft.client.renderer;

public class RenderType {
}
