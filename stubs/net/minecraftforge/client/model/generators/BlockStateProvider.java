// Stand-in for the host (Minecraft 1.20.1 / Forge): writes assets/<ns>/blockstates/<path>.json and the block models.
package net.minecraftforge.client.model.generators;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final ModelProvider<BlockModelBuilder> blockModels;
    private final Map<Block, VariantBlockStateBuilder> registeredBlocks = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        // Only block models are kept; the game's provider also has an item model provider, reached
        // through itemModels().
        this.blockModels = new ModelProvider<>(output, modid, "block", BlockModelBuilder::new, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
    }

    protected abstract void registerStatesAndModels();

    public ModelProvider<BlockModelBuilder> models() { return blockModels; }

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        return registeredBlocks.computeIfAbsent(block, b -> new VariantBlockStateBuilder());
    }

    public void simpleBlock(Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        simpleBlock(block, blockModels.cubeAll(id.m_135815_(), new ResourceLocation(id.m_135827_(), "block/" + id.m_135815_())));
    }

    public void simpleBlock(Block block, ModelFile model) {
        getVariantBuilder(block).partialState().modelForState().modelFile(model).addModel();
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        blockModels.generatedModels.clear();
        registeredBlocks.clear();
        registerStatesAndModels();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        writes.add(blockModels.save(cache));
        registeredBlocks.forEach((block, builder) -> {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
            writes.add(DataProvider.m_253162_(cache, builder.toJson(),
                    output.m_245114_().resolve("assets/" + id.m_135827_() + "/blockstates/" + id.m_135815_() + ".json")));
        });
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }
}
