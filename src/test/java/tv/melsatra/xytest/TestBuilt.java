package tv.melsatra.xytest;

import net.minecraft.world.level.block.state.BlockBehaviour;

import tv.melsatra.xycraft.core.content.BlockContent;
import tv.melsatra.xycraft.core.content.blocks.XyBlock;
import tv.melsatra.xycraft.core.content.experimental.ContentBuilder;

/**
 * The fixture's ContentBuilder content: the fields name the blocks; a subclass binds the content type.
 */
public class TestBuilt<T> extends ContentBuilder {
    public final BlockContent Frame = block();
    public final BlockContent FramePane = withProperties(BlockBehaviour.Properties.m_284310_()).block(properties -> () -> new XyBlock(properties));

    /**
     * super runs before the field initialisers, so Frame and FramePane call block() on an already
     * constructed builder.
     */
    public TestBuilt() {
        super(XyTestMod.ModId, null);
    }
}
