// Stand-in for the host (Minecraft 1.20.1 / Forge): an item that places its block through a BlockPlaceContext.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() { return block; }

    @Override
    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return "block." + id.m_135827_() + "." + id.m_135815_();
    }

    @Override
    public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

    public InteractionResult place(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        if (state == null) return InteractionResult.FAIL;
        // The state is set without checking that the spot can take it, and no sound or placement
        // event follows, unlike the real item.
        context.m_43725_().m_7731_(context.m_8083_(), state, 11);
        if (context.m_43723_() == null || !context.m_43723_().m_7500_()) context.getItemInHand().m_41774_(1);
        return InteractionResult.m_19078_(context.m_43725_().m_5776_());
    }
}
