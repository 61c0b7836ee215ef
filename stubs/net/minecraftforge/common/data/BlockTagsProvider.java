// Stand-in for the host (Minecraft 1.20.1 / Forge): block tag files by block registry id.
package net.minecraftforge.common.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockTagsProvider extends TagsProvider<Block> {
    /**
     * Ignores modId and existingFileHelper, which Forge passes on to its tag provider.
     */
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        super(output, "blocks", ForgeRegistries.BLOCKS::getKey, lookupProvider);
    }
}
