// Stand-in for the host (Minecraft 1.20.1 / Forge): a shader program (nothing is drawn).
package net.minecraft.client.renderer;

public class ShaderInstance {
}
