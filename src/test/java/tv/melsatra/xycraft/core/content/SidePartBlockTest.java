/*
 * Tests SidePartBlock through PLATE, whose only override is a down-facing shape covering the
 * bottom quarter of the block. The checks cover placement facing away from the clicked face,
 * shapes turned to each facing, rotation, turning the block by use with a wrench or with the
 * modifier key held, and waterlogging. facing reads StateDirection at POS. click runs a main-hand
 * use at the block centre against the given face on the state currently in the level, so each
 * click sees the result of the one before.
 */
package tv.melsatra.xycraft.core.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.Test;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.blocks.CoreStateProperties;
import tv.melsatra.xycraft.core.content.blocks.SidePartBlock;
import tv.melsatra.xytest.TestContent;

class SidePartBlockTest {
    /**
     * The other facings are expected to be this box turned: NORTH gives z 0–0.25 and UP gives y
     * 0.75–1.
     */
    static final SidePartBlock PLATE = new SidePartBlock(BlockBehaviour.Properties.m_284310_()) {
        @Override
        public VoxelShape getDownShapeForBaking() {
            return Shapes.box(0, 0, 0, 1, 0.25, 1);
        }
    };
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static Direction facing(ServerLevel level) {
        return level.m_8055_(POS).m_61143_(CoreStateProperties.StateDirection);
    }

    static InteractionResult click(ServerLevel level, ServerPlayer player, Direction face) {
        BlockState state = level.m_8055_(POS);
        return PLATE.m_6227_(state, level, POS, player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 64.5, 0.5), face, POS, false));
    }

    @Test
    void placedOppositeTheFaceWithShapesAndWrenchTurns() {
        var session = TestGame.join("sidepart");
        var level = session.serverLevel;
        var player = session.serverPlayer;
        TagManager.loadServerData();
        // Placing against the SOUTH face gives facing NORTH.
        var state = PLATE.m_5573_(new BlockPlaceContext(level, player, ItemStack.f_41583_, POS, Direction.SOUTH));
        assertEquals(Direction.NORTH, state.m_61143_(CoreStateProperties.StateDirection));
        assertEquals(List.of(new AABB(0, 0, 0, 1, 1, 0.25)), state.getShape(level, POS).m_83299_());
        assertEquals(List.of(new AABB(0, 0.75, 0, 1, 1, 1)), PLATE.m_49966_().m_61124_(CoreStateProperties.StateDirection, Direction.UP).getShape(level, POS).m_83299_());
        // Rotating NORTH clockwise by 90° gives EAST.
        assertEquals(Direction.EAST, PLATE.rotate(state, level, POS, Rotation.CLOCKWISE_90).m_61143_(CoreStateProperties.StateDirection));
        // Written into the level so that facing and click read and change this state.
        level.m_7731_(POS, state, 3);

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(TestContent.Wrench));
        // With a wrench, a click on the UP face turns NORTH to EAST and a click on DOWN turns it
        // back. A click on the horizontal SOUTH face returns PASS and changes nothing.
        assertEquals(InteractionResult.CONSUME, click(level, player, Direction.UP));
        assertEquals(Direction.EAST, facing(level));
        assertEquals(InteractionResult.CONSUME, click(level, player, Direction.DOWN));
        assertEquals(Direction.NORTH, facing(level));
        assertEquals(InteractionResult.PASS, click(level, player, Direction.SOUTH));
        assertEquals(Direction.NORTH, facing(level));

        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // An empty hand does nothing until the modifier key is held; then the UP click turns the
        // block just as the wrench did.
        assertEquals(InteractionResult.PASS, click(level, player, Direction.UP));
        player.getCapability(CoreCapabilities.Player.ModifierKey).ifPresent(key -> key.setDown(true));
        assertEquals(InteractionResult.CONSUME, click(level, player, Direction.UP));
        assertEquals(Direction.EAST, facing(level));
        // With the key held, placement against SOUTH keeps SOUTH instead of taking the opposite
        // side.
        assertEquals(Direction.SOUTH, PLATE.m_5573_(new BlockPlaceContext(level, player, ItemStack.f_41583_, POS, Direction.SOUTH)).m_61143_(CoreStateProperties.StateDirection));
    }

    @Test
    void placedInWaterIsWaterlogged() {
        var session = TestGame.join("waterlogged");
        var level = session.serverLevel;
        level.m_7731_(POS.m_7495_(), Blocks.f_50069_.m_49966_(), 3);
        level.m_7731_(POS, Blocks.WATER.m_49966_(), 3);
        // Placing against the stone's UP face targets POS, which holds water.
        var state = PLATE.m_5573_(new BlockPlaceContext(level, session.serverPlayer, ItemStack.f_41583_, POS.m_7495_(), Direction.UP));
        // The placed state is waterlogged, and its fluid state has type Fluids.f_76193_.
        assertEquals(true, state.m_61143_(BlockStateProperties.f_61362_));
        assertSame(Fluids.f_76193_, state.m_60819_().m_76152_());
        level.m_7731_(POS, state, 3);
        // Earlier ticks are cleared so that only the tick caused by the next change is seen.
        level.scheduledTicks.clear();
        // Setting stone above the waterlogged plate must schedule exactly one fluid tick at POS,
        // with the values 5 and 5.
        level.m_7731_(POS.m_7494_(), Blocks.f_50069_.m_49966_(), 3);
        assertEquals(List.of(new net.minecraft.world.level.Level.ScheduledTick(POS, Fluids.f_76193_, 5, 5)), level.scheduledTicks);
        // Placing from the stone above, away from the water, gives a plate that is not
        // waterlogged.
        assertEquals(false, PLATE.m_5573_(new BlockPlaceContext(level, session.serverPlayer, ItemStack.f_41583_, POS.m_7494_(), Direction.UP)).m_61143_(BlockStateProperties.f_61362_));
    }
}
