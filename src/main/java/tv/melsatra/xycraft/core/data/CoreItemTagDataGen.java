/*
 * Item tag provider for xycraft_core. Its tag-filling override, m_6577_, appends one vanilla item
 * to the CoreTags item tag PreventsPlayerDeathConsumable. The private helpers get a tag's appender
 * with m_206424_ and add items with m_255245_, either directly or by delegating to another
 * overload. They accept BlockContent, ItemContent, ItemLike, a plain Item or an iterable of
 * ItemContent. The varargs addTagsTo helpers put one content into many tags, while the appendTag
 * helpers put content into a single tag.
 */
package tv.melsatra.xycraft.core.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.melsatra.xycraft.core.content.BlockContent;
import tv.melsatra.xycraft.core.content.CoreTags;
import tv.melsatra.xycraft.core.content.ItemContent;

public class CoreItemTagDataGen extends ItemTagsProvider {
    /**
     * The block tag lookup is passed to the base provider. CoreDataGenerator supplies it from the
     * block tag generator it builds first.
     */
    public CoreItemTagDataGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTagLookup, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, blockTagLookup, modId, existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.@NotNull Provider provider) {
        appendTag(CoreTags.Items.PreventsPlayerDeathConsumable, Items.f_42747_);
    }

    @SafeVarargs
    private void addTagsTo(BlockContent content, TagKey<Item>... tags) {
        for (var tag : tags) {
            var appender = m_206424_(tag);
            appender.m_255245_(content.item());
        }
    }

    @SafeVarargs
    private void addTagsTo(ItemContent content, TagKey<Item>... tags) {
        for (var tag : tags) {
            var appender = m_206424_(tag);
            appender.m_255245_(content.item());
        }
    }

    @SafeVarargs
    private void addTagsTo(ItemLike content, TagKey<Item>... tags) {
        for (var tag : tags) {
            var appender = m_206424_(tag);
            // ItemLike is turned into an Item with m_5456_() before it is added, so blocks and
            // items can both be passed here.
            appender.m_255245_(content.m_5456_());
        }
    }

    private void appendTag(TagKey<Item> tag, Iterable<ItemContent> content) {
        var appender = m_206424_(tag);
        // Every element goes through the same appender. An empty iterable adds nothing.
        for (var itemContent : content) appender.m_255245_(itemContent.item());
    }

    private void appendTag(TagKey<Item> tag, BlockContent content) {
        var appender = m_206424_(tag);
        appender.m_255245_(content.item());
    }

    private void appendTag(TagKey<Item> tag, ItemContent content) {
        // Unwraps to the Item and reuses the Item overload, so both paths add entries the same
        // way.
        appendTag(tag, content.item());
    }

    private void appendTag(TagKey<Item> tag, Item content) {
        var appender = m_206424_(tag);
        appender.m_255245_(content);
    }
}
