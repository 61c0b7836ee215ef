// Stand-in for the host (Minecraft 1.20.1 / Forge): a baked model, with Forge's model-data and render-type hooks.
package net.minecraft.client.resources.model;

import java.util.List;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

public interface BakedModel {
    /**
     * Abstract here, whereas Forge's default forwards to vanilla's three-argument getQuads.
     */
    List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data, RenderType renderType);

    boolean m_7541_();

    boolean m_7539_();

    boolean m_7547_();

    boolean m_7521_();

    TextureAtlasSprite m_6160_();

    ItemOverrides m_7343_();

    ItemTransforms m_7442_();

    default ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData modelData) { return modelData; }

    // The host's default layers come from its block/item render-type tables, which the stand-in leaves empty.
    default ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource rand, ModelData data) { return ChunkRenderTypeSet.none(); }

    /**
     * Empty here, while Forge's default returns a single fallback layer for the stack.
     */
    default List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) { return List.of(); }
}
