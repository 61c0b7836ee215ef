// Stand-in for the host (Minecraft 1.20.1 / Forge): a baked model whose quads depend on model data.
package net.minecraftforge.client.model;

import net.minecraft.client.resources.model.BakedModel;

public interface IDynamicBakedModel extends BakedModel {
}
