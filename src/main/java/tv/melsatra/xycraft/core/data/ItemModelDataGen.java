/*
 * Abstract item model provider that gives subclasses a set of customModel overloads. ItemContent
 * gets a model with parent item/generated and a single layer0 texture under item/. Block-backed
 * content gets a model whose parent is a block model under block/. Those block paths all end in
 * customModel(Item, ResourceLocation), which names the model after the item's registry key.
 */
package tv.melsatra.xycraft.core.data;

import java.util.EnumMap;
import java.util.Objects;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

import tv.melsatra.xycraft.core.content.BlockContent;
import tv.melsatra.xycraft.core.content.CustomColors;
import tv.melsatra.xycraft.core.content.ItemContent;

public abstract class ItemModelDataGen extends ItemModelProvider {

    public ItemModelDataGen(PackOutput output, String modId, ExistingFileHelper existingFileHelper) {
        super(output, modId, existingFileHelper);
    }

    /**
     * The model file is named from content.id().m_135815_(). The texture keeps modLoc's namespace
     * and prefixes the path with item/, so a model path p in namespace ns becomes ns:item/p.
     */
    protected void customModel(ItemContent content) {
        var resource = modLoc(content.modelPath());
        getBuilder(content.id().m_135815_())
                .parent(new ModelFile.UncheckedModelFile("item/generated"))
                .texture("layer0", new ResourceLocation(resource.m_135827_(), "item/" + resource.m_135815_()));
    }

    /**
     * Only the map values are used; the color keys play no part in the model location.
     */
    protected void customModel(EnumMap<CustomColors, BlockContent> itemMap) {
        itemMap.values().forEach(wrapper -> customModel(wrapper.item(), modLoc("block/" + wrapper.modelPath())));
    }

    protected void customModel(BlockContent wrapper) {
        switch (wrapper.getModelType()) {
            // Block and Cloud take the parent path from the id, while Connected takes it from
            // modelPath. Any other model type produces no item model at all.
            case Block, Cloud -> customModel(wrapper.item(), modLoc("block/" + wrapper.id().m_135815_()));
            case Connected -> customModel(wrapper.item(), modLoc("block/" + wrapper.modelPath()));
            default -> {
            }
        }
    }

    protected void customModel(Iterable<BlockContent> blocks) {
        blocks.forEach(wrapper -> customModel(wrapper.item(), modLoc("block/" + wrapper.modelPath())));
    }

    protected void customModel(Item item) {
        // Casts to BlockItem, so passing a non-block item throws ClassCastException.
        // requireNonNull throws if the block from m_40614_() has no registry key.
        customModel(item, modLoc("block/" + Objects.requireNonNull(ForgeRegistries.BLOCKS.getKey(((BlockItem) item).m_40614_())).m_135815_()));
    }

    protected void customModel(Item item, ResourceLocation loc) {
        // withExistingParent makes the item model inherit loc. requireNonNull fails at once for an
        // item that has no registry key.
        withExistingParent(Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(item)).m_135815_(), loc);
    }
}
