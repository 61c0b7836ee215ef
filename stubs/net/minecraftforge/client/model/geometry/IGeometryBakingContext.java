// Stand-in for the host (Minecraft 1.20.1 / Forge): what a geometry reads of the model it bakes for.
package net.minecraftforge.client.model.geometry;

import com.mojang.math.Transformation;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.RenderTypeGroup;

public interface IGeometryBakingContext {
    Transformation getRootTransform();

    boolean hasMaterial(String name);

    Material getMaterial(String name);

    ResourceLocation getRenderTypeHint();

    RenderTypeGroup getRenderType(ResourceLocation name);

    ItemTransforms getTransforms();
}
