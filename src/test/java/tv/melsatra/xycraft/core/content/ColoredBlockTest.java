/*
 * Tests colored blocks in joined test sessions, each at (0,64,0). The first test places a blue
 * lamp with its item, checks its map colour and spawn rule, turns it spawnable with the dust item
 * in hand, and reads the tint from the client colour handlers. The other tests cover creative use
 * without item loss, pillar axis choice on placement and under rotation, and stair tint. Spawnable
 * is read back from the level after each use because use replaces the stored state.
 */
package tv.melsatra.xycraft.core.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.blocks.CoreStateProperties;
import tv.melsatra.xycraft.core.content.blocks.PillarColoredBlock;
import tv.melsatra.xycraft.core.content.blocks.StairColoredBlock;
import tv.melsatra.xytest.TestContent;

class ColoredBlockTest {
    @Test
    void glowstoneMakesAPlacedLampSpawnableOnce() {
        var session = TestGame.join("colored");
        var level = session.serverLevel;
        var player = session.serverPlayer;
        var lamp = TestContent.Lamp.get(CustomColors.Blue);
        var pos = new BlockPos(0, 64, 0);
        var lampStack = new ItemStack(lamp, 2);
        // Using the lamp item against the UP face returns CONSUME. The stack is reused later for
        // the item tint check.
        assertEquals(InteractionResult.CONSUME, lamp.item().useOn(new UseOnContext(level, player, lampStack, pos, Direction.UP)));
        var state = level.m_8055_(pos);
        assertSame(MapColor.f_283743_, state.getMapColor(level, pos));
        // Before any dust, a zombie type built from its id is not a valid spawn, while
        // EntityType.f_20532_ is.
        assertFalse(lamp.block().isValidSpawn(state, level, pos, null, new EntityType<>("minecraft:zombie")));
        assertTrue(lamp.block().isValidSpawn(state, level, pos, null, EntityType.f_20532_));

        var dust = new ItemStack(Items.f_42784_, 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, dust);
        var hit = new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, pos, false);
        // Using the block with dust in hand returns CONSUME, sets Spawnable, lets the zombie
        // spawn, and takes one dust (2 → 1).
        assertEquals(InteractionResult.CONSUME, state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, hit));
        state = level.m_8055_(pos);
        assertTrue(state.m_61143_(CoreStateProperties.Spawnable));
        assertTrue(lamp.block().isValidSpawn(state, level, pos, null, new EntityType<>("minecraft:zombie")));
        assertEquals(1, dust.m_41613_());
        // A second use on an already spawnable lamp returns PASS and takes no dust.
        assertEquals(InteractionResult.PASS, state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, hit));
        assertEquals(1, dust.m_41613_());

        var tint = Minecraft.m_91087_().blockColors.get(lamp.block());
        // Tint index 0 gives the lamp's blue 0xFF0064FF, and index -1 gives -1, so only indexed
        // tints are coloured.
        assertEquals(0xFF0064FF, tint.m_92566_(state, level, pos, 0));
        assertEquals(-1, tint.m_92566_(state, level, pos, -1));
        // The item colour handler gives the same blue for tint index 1.
        assertEquals(0xFF0064FF, Minecraft.m_91087_().itemColors.get(lamp.item()).m_92671_(lampStack, 1));
    }

    @Test
    void creativeUseKeepsTheItem() {
        var session = TestGame.join("creative");
        var player = session.serverPlayer;
        // With instabuild set, the same use still sets Spawnable but leaves the single dust in the
        // stack.
        player.abilities.instabuild = true;
        var pos = new BlockPos(0, 64, 0);
        var state = TestContent.Cloud.get(CustomColors.Light).block().m_49966_();
        // The state is written straight into the level, not placed by an item.
        session.serverLevel.m_7731_(pos, state, 3);
        var dust = new ItemStack(Items.f_42784_, 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, dust);
        state.m_60734_().m_6227_(state, session.serverLevel, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, pos, false));
        assertTrue(session.serverLevel.m_8055_(pos).m_61143_(CoreStateProperties.Spawnable));
        assertEquals(1, dust.m_41613_());
        // The map colour is read from the state taken before the use.
        assertSame(MapColor.f_283811_, state.getMapColor(session.serverLevel, pos));
    }

    @Test
    void pillarAxisFollowsFaceOrModifierAndStairsTint() {
        var session = TestGame.join("pillar");
        var player = session.serverPlayer;
        var pillar = new PillarColoredBlock(CustomColors.Red, BlockBehaviour.Properties.m_284310_());
        var pos = new BlockPos(0, 64, 0);
        // Placing against the EAST face gives axis X. Rotating 90° counter-clockwise turns it to
        // Z, while 180° returns the very same state.
        var state = pillar.m_5573_(new BlockPlaceContext(session.serverLevel, player, ItemStack.f_41583_, pos, Direction.EAST));
        assertEquals(Direction.Axis.X, state.m_61143_(CoreStateProperties.Axis));
        assertEquals(Direction.Axis.Z, pillar.m_6843_(state, Rotation.COUNTERCLOCKWISE_90).m_61143_(CoreStateProperties.Axis));
        assertSame(state, pillar.m_6843_(state, Rotation.CLOCKWISE_180));
        // With the modifier key held, the same placement gives axis Y, and a 90° rotation leaves
        // that state unchanged.
        player.getCapability(CoreCapabilities.Player.ModifierKey).ifPresent(key -> key.setDown(true));
        state = pillar.m_5573_(new BlockPlaceContext(session.serverLevel, player, ItemStack.f_41583_, pos, Direction.EAST));
        assertEquals(Direction.Axis.Y, state.m_61143_(CoreStateProperties.Axis));
        assertSame(state, pillar.m_6843_(state, Rotation.CLOCKWISE_90));

        var stair = new StairColoredBlock(CustomColors.Green, Blocks.f_50069_::m_49966_, BlockBehaviour.Properties.m_284310_());
        // Tint index 0 gives the stair's green and index -1 gives -1, as with the lamp.
        assertEquals(0xFF00FF00, stair.getColorOfBlock(stair.m_49966_(), session.serverLevel, pos, 0));
        assertEquals(-1, stair.getColorOfBlock(stair.m_49966_(), session.serverLevel, pos, -1));
    }
}
