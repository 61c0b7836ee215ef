// Stand-in for the host (Minecraft 1.20.1 / Forge): an unbaked model (the mod asks nothing of it).
package net.minecraft.client.resources.model;

public interface UnbakedModel {
}
