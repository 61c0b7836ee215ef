/*
 * Block tag generator that places three vanilla blocks in the core MushroomBlock tag. Its private
 * helpers add a single block, a single content entry, or a group of content entries to a tag.
 */
package tv.melsatra.xycraft.core.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.melsatra.xycraft.core.content.BlockContent;
import tv.melsatra.xycraft.core.content.CoreTags;

public class CoreBlockTagDataGen extends BlockTagsProvider {
    public CoreBlockTagDataGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, modId, existingFileHelper);
    }

    @Override protected void m_6577_(HolderLookup.@NotNull Provider provider) {
        // Each call adds one vanilla block, so the tag ends up with three entries in this order.
        appendTagToBlock(CoreTags.Blocks.MushroomBlock, Blocks.f_50180_);
        appendTagToBlock(CoreTags.Blocks.MushroomBlock, Blocks.f_50181_);
        appendTagToBlock(CoreTags.Blocks.MushroomBlock, Blocks.f_50182_);
    }

    private void appendTagToBlock(TagKey<Block> tag, Iterable<BlockContent> blocks) {
        // The appender is fetched once and then each content's block is added in iteration order;
        // an empty iterable adds nothing.
        final var appender = m_206424_(tag);
        for (final var block : blocks) appender.m_255245_(block.block());
    }

    /**
     * Unwraps the content to its block and delegates to the single-block overload.
     */
    private void appendTagToBlock(TagKey<Block> tag, BlockContent block) { appendTagToBlock(tag, block.block()); }

    private void appendTagToBlock(TagKey<Block> tag, Block block) {
        final var appender = m_206424_(tag);
        appender.m_255245_(block);
    }
}
