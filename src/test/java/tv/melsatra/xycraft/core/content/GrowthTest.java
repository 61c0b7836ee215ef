/*
 * Tests the prototype growable implementations in Deterministic mode. grow asks one implementation
 * to grow the block at a position and returns the positions it reports; an empty list means
 * nothing grew. plant builds a new ServerLevel with one block below POS and a column stacked
 * upward from POS, then grows at POS, so each case starts from its own level. The cases cover
 * one-step ageing, no growth at full age, upward growth of canes, bamboo and chorus, and plants
 * blocked from above.
 */
package tv.melsatra.xycraft.core.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChorusFlowerBlock;
import net.minecraft.world.level.block.ChorusPlantBlock;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.blocks.prototype.GrowableImplementations;
import tv.melsatra.xycraft.core.content.blocks.prototype.GrowthType;
import tv.melsatra.xycraft.core.content.blocks.prototype.IGrowableBlock;

class GrowthTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static List<BlockPos> grow(ServerLevel level, IGrowableBlock growable, BlockPos pos) {
        // The level's random source is passed in, but Deterministic mode is used so each case has
        // a fixed expected result.
        return growable.grow(level.m_8055_(pos), level, pos, level.f_46441_, GrowthType.Deterministic);
    }

    static List<BlockPos> plant(IGrowableBlock growable, BlockState below, BlockState... column) {
        var level = new ServerLevel();
        level.m_7731_(POS.m_7495_(), below, 3);
        // column[i] goes at POS+i, so column[0] is the plant being grown and later entries sit
        // above it.
        for (int i = 0; i < column.length; i++) level.m_7731_(POS.m_6630_(i), column[i], 3);
        return grow(level, growable, POS);
    }

    @Test
    void eachPlantGrowsOneStepAndFullGrownOnesDoNot() {
        var level = TestGame.join("growth").serverLevel;
        level.m_7731_(POS.m_7495_(), Blocks.FARMLAND.m_49966_(), 3);
        level.m_7731_(POS, Blocks.WHEAT.m_49966_(), 3);
        // Wheat on farmland goes from age 0 to 1, and the grown position is returned.
        assertEquals(List.of(POS), grow(level, GrowableImplementations.Crop, POS));
        assertEquals(1, level.m_8055_(POS).m_61143_(CropBlock.AGE));
        level.m_7731_(POS, Blocks.NETHER_WART.m_49966_(), 3);
        assertEquals(List.of(POS), grow(level, GrowableImplementations.NetherWart, POS));
        assertEquals(1, level.m_8055_(POS).m_61143_(NetherWartBlock.f_54967_));
        // Cocoa starts at age 1 and reaches 2. The next grow returns nothing, so 2 is where cocoa
        // stops.
        level.m_7731_(POS, Blocks.COCOA.m_49966_().m_61124_(CocoaBlock.f_51736_, 1), 3);
        assertEquals(List.of(POS), grow(level, GrowableImplementations.CocoaBean, POS));
        assertEquals(2, level.m_8055_(POS).m_61143_(CocoaBlock.f_51736_));
        assertEquals(List.of(), grow(level, GrowableImplementations.CocoaBean, POS));

        var dirt = Blocks.f_50069_.m_49966_();
        // Each plant at its final stage returns nothing: wheat age 7, wart age 3, a three-high
        // cane, bamboo with f_260694_ 1, and a chorus flower with f_51647_ 5.
        assertEquals(List.of(), plant(GrowableImplementations.Crop, Blocks.FARMLAND.m_49966_(), Blocks.WHEAT.m_49966_().m_61124_(CropBlock.AGE, 7)));
        assertEquals(List.of(), plant(GrowableImplementations.NetherWart, dirt, Blocks.NETHER_WART.m_49966_().m_61124_(NetherWartBlock.f_54967_, 3)));
        var cane = Blocks.SUGAR_CANE.m_49966_();
        assertEquals(List.of(), plant(GrowableImplementations.ThreeTall, dirt, cane, cane, cane));
        assertEquals(List.of(), plant(GrowableImplementations.Bamboo, dirt, Blocks.f_50571_.m_49966_().m_61124_(BambooStalkBlock.f_260694_, 1)));
        assertEquals(List.of(), plant(GrowableImplementations.ChorusFruit, Blocks.f_50259_.m_49966_(), Blocks.f_50491_.m_49966_().m_61124_(ChorusFlowerBlock.f_51647_, 5)));
    }

    @Test
    void columnsAndStalksGrowUpward() {
        var level = new ServerLevel();
        var cane = Blocks.SUGAR_CANE.m_49966_();
        level.m_7731_(POS, cane, 3);
        // The upper cane is at age 14. Growing from the bottom cane raises it to 15 and reports
        // POS+1, which is the cane that changed, not the block grown from.
        level.m_7731_(POS.m_7494_(), cane.m_61124_(SugarCaneBlock.f_57164_, 14), 3);
        assertEquals(List.of(POS.m_7494_()), grow(level, GrowableImplementations.ThreeTall, POS));
        assertEquals(15, level.m_8055_(POS.m_7494_()).m_61143_(SugarCaneBlock.f_57164_));
        // Growing at age 15 adds a cane at POS+2. Both POS+1 and the new cane then read age 0, but
        // only POS+1 is reported.
        assertEquals(List.of(POS.m_7494_()), grow(level, GrowableImplementations.ThreeTall, POS.m_7494_()));
        assertEquals(List.of(0, 0), List.of(level.m_8055_(POS.m_7494_()).m_61143_(SugarCaneBlock.f_57164_), level.m_8055_(POS.m_6630_(2)).m_61143_(SugarCaneBlock.f_57164_)));

        level.m_7731_(POS.m_6630_(5), Blocks.f_50571_.m_49966_(), 3);
        // Bamboo at +5 grows new bamboo at +6, yet the reported position is +5.
        assertEquals(List.of(POS.m_6630_(5)), grow(level, GrowableImplementations.Bamboo, POS.m_6630_(5)));
        assertSame(Blocks.f_50571_, level.m_8055_(POS.m_6630_(6)).m_60734_());

        level.m_7731_(POS.m_6630_(9), Blocks.f_50259_.m_49966_(), 3);
        level.m_7731_(POS.m_6630_(10), Blocks.f_50491_.m_49966_(), 3);
        // Growing the flower at +10 sets ChorusPlantBlock.f_55152_ on the state at +10 and puts a
        // flower at +11, and +10 is reported.
        assertEquals(List.of(POS.m_6630_(10)), grow(level, GrowableImplementations.ChorusFruit, POS.m_6630_(10)));
        assertEquals(true, level.m_8055_(POS.m_6630_(10)).m_61143_(ChorusPlantBlock.f_55152_));
        assertSame(Blocks.f_50491_, level.m_8055_(POS.m_6630_(11)).m_60734_());
    }

    @Test
    void blockedPlantsDoNotGrow() {
        var cane = Blocks.SUGAR_CANE.m_49966_();
        var stone = Blocks.f_50069_.m_49966_();
        // A cane capped by stone does not grow. Wheat with air and then stone above also returns
        // nothing in a new level.
        assertEquals(List.of(), plant(GrowableImplementations.ThreeTall, stone, cane, stone));
        assertEquals(List.of(), plant(GrowableImplementations.Crop, Blocks.FARMLAND.m_49966_(), Blocks.WHEAT.m_49966_(), Blocks.AIR.m_49966_(), stone));
        assertEquals(List.of(), plant(GrowableImplementations.Bamboo, stone, Blocks.f_50571_.m_49966_(), Blocks.AIR.m_49966_(), stone));
        // Bamboo does not grow with air and then stone above, nor with a cane directly above it,
        // and a chorus flower capped by stone does not grow either.
        assertEquals(List.of(), plant(GrowableImplementations.Bamboo, stone, Blocks.f_50571_.m_49966_(), cane));
        assertEquals(List.of(), plant(GrowableImplementations.ChorusFruit, Blocks.f_50259_.m_49966_(), Blocks.f_50491_.m_49966_(), stone));
    }
}
