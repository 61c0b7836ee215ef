// Stand-in for the host (Minecraft 1.20.1 / Forge): the block, entity and fabulous-entity render types of one named type.
package net.minecraftforge.client;

import net.minecraft.client.renderer.RenderType;

public record RenderTypeGroup(RenderType block, RenderType entity, RenderType entityFabulous) {
    public static final RenderTypeGroup EMPTY = new RenderTypeGroup(null, null, null);

    public boolean isEmpty() { return block == null; }
}
