// Stand-in for the host (Minecraft 1.20.1 / Forge): the light map texture.
package net.minecraft.client.renderer;

public class LightTexture {
}
