// Stand-in for the host (Minecraft 1.20.1 / Forge): a sprite's frame size; the stand-in's sprites are one frame of the whole image.
package net.minecraft.client.resources.metadata.animation;

public final class FrameSize {
}
