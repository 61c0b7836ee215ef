// Stand-in for the host (Minecraft 1.20.1 / Forge): vanilla blocks, registered under minecraft: names.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * A plain Block here, unlike Minecraft's AirBlock.
     */
    public static final Block AIR = register("air", new Block(Properties.m_284310_().noCollission().replaceable()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60999_().m_60978_(1.5F)));
    public static final Block f_152490_ = register("amethyst_block", new Block(Properties.m_284310_().m_60918_(SoundType.f_154654_).m_60999_().m_60978_(1.5F)));
    public static final Block f_50180_ = register("brown_mushroom_block", new Block(Properties.m_284310_().m_60978_(0.2F)));
    public static final Block f_50181_ = register("red_mushroom_block", new Block(Properties.m_284310_().m_60978_(0.2F)));
    public static final Block f_50182_ = register("mushroom_stem", new Block(Properties.m_284310_().m_60978_(0.2F)));
    public static final Block f_50259_ = register("end_stone", new Block(Properties.m_284310_().m_60999_().m_60978_(3.0F)));
    public static final Block f_50490_ = register("chorus_plant", new ChorusPlantBlock(Properties.m_284310_().noOcclusion().m_60978_(0.4F)));
    public static final Block f_50491_ = register("chorus_flower", new ChorusFlowerBlock(Properties.m_284310_().noOcclusion().m_60978_(0.4F)));
    public static final Block f_50571_ = register("bamboo", new BambooStalkBlock(Properties.m_284310_().noOcclusion().m_60978_(1.0F)));
    public static final Block f_50628_ = register("bubble_column", new BubbleColumnBlock(Properties.m_284310_().noCollission().replaceable()));
    /**
     * Its fluid is always a still source, unlike Minecraft's water block, whose fluid follows its
     * level property.
     */
    public static final Block WATER = register("water", new Block(Properties.m_284310_().noCollission().replaceable()) {
        @Override
        public FluidState m_5888_(BlockState state) { return Fluids.f_76193_.m_76068_(false); }
    });
    public static final Block FARMLAND = register("farmland", new FarmBlock(Properties.m_284310_().noOcclusion().m_60978_(0.6F)));
    public static final Block WHEAT = register("wheat", new CropBlock(Properties.m_284310_().noCollission()));
    public static final Block NETHER_WART = register("nether_wart", new NetherWartBlock(Properties.m_284310_().noCollission()));
    public static final Block COCOA = register("cocoa", new CocoaBlock(Properties.m_284310_().noOcclusion().m_60978_(0.2F)));
    public static final Block SUGAR_CANE = register("sugar_cane", new SugarCaneBlock(Properties.m_284310_().noCollission()));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
