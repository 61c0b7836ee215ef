/*
 * Calls the flowing-fluid mixin's canSpreadTo hook with water moving one block east from FROM into
 * air at TO, after placing a single block near the path in a fresh level. The result shows which
 * neighbours override the vanilla answer seeded into the callback, and in which direction.
 */
package tv.melsatra.xycraft.core.world;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagManager;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.blocks.IFluidSpreadPreventer;
import tv.melsatra.xycraft.core.mixins.FlowingFluidMixin;

class FluidSpreadTest {
    /**
     * TO is one block east of FROM; every placement below is relative to these two.
     */
    static final BlockPos FROM = new BlockPos(0, 64, 0), TO = FROM.m_121945_(Direction.EAST);

    static class Barrier extends Block implements IFluidSpreadPreventer {
        Barrier() { super(BlockBehaviour.Properties.m_284310_()); }
    }

    /**
     * Opts back in through allowFluidFlow, so it permits flow even though it is an
     * IFluidSpreadPreventer.
     */
    static class Gate extends Barrier {
        @Override
        public boolean allowFluidFlow(BlockGetter l, BlockPos s, BlockState st, Direction d, BlockPos t, BlockState ts, FluidState f, Fluid fl) { return true; }
    }

    @BeforeAll
    static void load() {
        TestGame.load();
        TagManager.loadServerData();
    }

    /**
     * Each call uses a new level, so only the one placed block is around the path.
     */
    static boolean spreads(Block neighbour, BlockPos at, boolean vanilla) throws Exception {
        var level = new ServerLevel();
        level.m_46597_(at, neighbour.m_49966_());
        var cir = new CallbackInfoReturnable<Boolean>("canSpreadTo", true, vanilla);
        var water = Fluids.f_76193_;
        Weave.call(new FlowingFluidMixin(), "canSpreadTo", level, FROM, Blocks.WATER.m_49966_(), Direction.EAST, TO, Blocks.AIR.m_49966_(), water.m_76145_(), water, cir);
        return cir.getReturnValue();
    }

    @Test
    void neighboursOfDestinationDecide() throws Exception {
        assertFalse(spreads(new Barrier(), TO.m_7494_(), true));
        // A Gate next to TO turns a vanilla false into true, so the preventer's answer wins both
        // ways.
        assertTrue(spreads(new Gate(), TO.m_121945_(Direction.EAST), false));
        assertFalse(spreads(Blocks.f_50180_, TO.m_121945_(Direction.NORTH), true));
        assertTrue(spreads(Blocks.f_50069_, TO.m_7494_(), true));
        // A Barrier west of FROM sits two blocks from TO and does not stop the flow; only blocks
        // around the destination count.
        assertTrue(spreads(new Barrier(), FROM.m_121945_(Direction.WEST), true));
    }
}
