// Stand-in for the host (Minecraft 1.20.1 / Forge): a texture's animation metadata; the stand-in does not animate.
package net.minecraft.client.resources.metadata.animation;

public class AnimationMetadataSection {
}
