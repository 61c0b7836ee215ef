/*
 * Calls the bubble column mixin directly to check which block under water makes a column, with
 * what drag, and whether a column survives above it. column runs the column update for a given
 * source and reduces the result to "water", the column's drag flag, or the raw state. survives
 * seeds the callback with the vanilla answer and returns whatever the mixin leaves there. Sources
 * come from the IBubbleColumnProvider interface, from providers registered with
 * BubbleColumnProviders, and from block tags.
 */
package tv.melsatra.xycraft.core.world;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagManager;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BubbleColumnBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.blocks.BubbleColumnProviders;
import tv.melsatra.xycraft.core.content.blocks.IBubbleColumnProvider;
import tv.melsatra.xycraft.core.mixins.BubbleColumnMixin;

class BubbleColumnTest {
    static final ServerLevel LEVEL = new ServerLevel();
    static final BlockPos POS = new BlockPos(0, 60, 0);
    static final BlockState WATER = Blocks.WATER.m_49966_();

    /**
     * Test source whose hasDrag and getDrag just return the constructor flags.
     */
    static class Bubbler extends Block implements IBubbleColumnProvider {
        final boolean drag, down;

        Bubbler(boolean drag, boolean down) {
            super(BlockBehaviour.Properties.m_284310_());
            this.drag = drag;
            this.down = down;
        }

        public boolean hasDrag(LevelReader level, BlockPos pos, BlockState state) { return drag; }

        public boolean getDrag(LevelReader level, BlockPos pos, BlockState state) { return down; }
    }

    @BeforeAll
    static void load() {
        TestGame.load();
        // Tag data is needed for the blocks that give columns through tags rather than through a
        // provider.
        TagManager.loadServerData();
    }

    static Object column(Block source) throws Exception {
        var state = (BlockState) Weave.callStatic(BubbleColumnMixin.class, "updateColumnV", WATER, LEVEL, POS, WATER, source.m_49966_());
        // Unchanged water means no column; a column block gives its drag property; anything else
        // is returned as is, so a failing assert shows it.
        return state == WATER ? "water" : state.m_60713_(Blocks.f_50628_) ? state.m_61143_(BubbleColumnBlock.f_50956_) : state;
    }

    static boolean survives(Block below, boolean vanilla) throws Exception {
        // The returnable starts at the vanilla result, so any other answer means the mixin
        // overrode it.
        var cir = new CallbackInfoReturnable<Boolean>("canSurvive", true, vanilla);
        Weave.call(new BubbleColumnMixin(), "canSurvive", Blocks.f_50628_.m_49966_(), LEVEL, POS, cir, below.m_49966_());
        return cir.getReturnValue();
    }

    @Test
    void sourcesGiveColumnsWithTheirDrag() throws Exception {
        var provided = new Block(BlockBehaviour.Properties.m_284310_());
        BubbleColumnProviders.register(provided, (l, p, s) -> true, (l, p, s) -> true);
        assertEquals(false, column(new Bubbler(true, false)));
        assertEquals(true, column(provided));
        assertEquals(true, column(Blocks.f_50571_));
        assertEquals(false, column(Blocks.f_50182_));
        assertEquals("water", column(Blocks.f_50069_));
        assertTrue(survives(new Bubbler(true, false), false));
        assertTrue(survives(provided, false));
        assertTrue(survives(Blocks.f_50571_, false) && survives(Blocks.f_50182_, false));
        assertFalse(survives(Blocks.f_50069_, false));
        // A block with no column source keeps whatever vanilla said.
        assertTrue(survives(Blocks.f_50069_, true));
    }

    @Test
    void interfaceThenProviderThenTags() throws Exception {
        var bubbler = new Bubbler(false, false);
        BubbleColumnProviders.register(bubbler, (l, p, s) -> true, (l, p, s) -> true);
        BubbleColumnProviders.register(Blocks.f_50259_, (l, p, s) -> false, (l, p, s) -> false);
        // A registered provider still gives a drag column for a block whose interface says no
        // drag, yet the column over it does not survive even when vanilla says it would; f_50259_
        // with an all-false provider behaves the same way.
        assertEquals(true, column(bubbler));
        assertFalse(survives(bubbler, true));
        assertEquals(true, column(Blocks.f_50259_));
        assertFalse(survives(Blocks.f_50259_, true));
    }
}
