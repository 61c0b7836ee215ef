// Stand-in for the host (Minecraft 1.20.1 / Forge): a texture known to the texture manager.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
}
