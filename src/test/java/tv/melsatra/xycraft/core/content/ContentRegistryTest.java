/*
 * Checks that the test content fixture registers everything under "xytest". Each fixture field's
 * block, item, fluid, block entity type and tab must resolve through the Forge registries to the
 * same instance the field holds. Colored variants get ids of base name plus colour, such as
 * lamp_blue and cloud_light. ContentRegistry must list only colorable content, and tooltips
 * enabled on content must produce the expected keys.
 */
package tv.melsatra.xycraft.core.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.blocks.ColoredBlock;
import tv.melsatra.xycraft.core.content.items.XyBlockItem;
import tv.melsatra.xycraft.core.content.items.XyItem;
import tv.melsatra.xycraft.core.data.BlockModelType;
import tv.melsatra.xytest.TestContent;

class ContentRegistryTest {
    static ResourceLocation id(String path) {
        return new ResourceLocation("xytest", path);
    }

    @Test
    void fixtureFieldsRegisterNamedContent() {
        TestGame.load();
        var glass = TestContent.ReinforcedGlass;
        assertSame(glass.block(), ForgeRegistries.BLOCKS.getValue(id("reinforced_glass")));
        // The item registered under the block's id must wrap that exact block.
        assertSame(glass.block(), ((XyBlockItem) ForgeRegistries.ITEMS.getValue(id("reinforced_glass"))).m_40614_());
        // The tab id is "tab_" plus the namespace, and its display name is "itemGroup." plus the
        // namespace.
        assertEquals(id("tab_xytest"), glass.tab().getId());
        assertEquals("itemGroup.xytest", glass.tab().get().getDisplayName().getString());

        var lamp = TestContent.Lamp.get(CustomColors.Blue);
        assertSame(lamp.block(), ForgeRegistries.BLOCKS.getValue(id("lamp_blue")));
        assertInstanceOf(ColoredBlock.class, lamp.block());
        // The model path is the base name "lamp" without the colour suffix, while the English name
        // puts the colour first, "Blue Lamp".
        assertEquals(List.of("lamp", BlockModelType.Connected, "Blue Lamp", 0xFF0064FF), List.of(lamp.modelPath(), lamp.getModelType(), lamp.getLocalizedName("en_us"), lamp.getColor()));
        assertEquals(id("cloud_light"), TestContent.Cloud.get(CustomColors.Light).id());

        var goo = TestContent.Goo;
        // The content id and the source fluid both use "goo", and the flowing fluid gets a
        // "flowing_" prefix.
        assertEquals(List.of(id("goo"), id("goo"), id("flowing_goo")), List.of(goo.id(), goo.Source.getId(), goo.Flowing.getId()));
        assertSame(goo.Type.get(), goo.Source.get().getFluidType());
        assertSame(goo.Flowing.get(), ForgeRegistries.FLUIDS.getValue(id("flowing_goo")));
        // The torch's wall block is registered as torch_wall, while its item keeps the plain name.
        assertSame(ForgeRegistries.BLOCKS.getValue(id("torch_wall")), TestContent.Torch.wall());
        assertSame(ForgeRegistries.ITEMS.getValue(id("torch")), TestContent.Torch.item());
        assertInstanceOf(XyItem.class, ForgeRegistries.ITEMS.getValue(id("gear")));
        assertEquals("gear", TestContent.Gear.getLocalizedName("en_us"));
        assertSame(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("machine")), TestContent.Machine.entity());

        // The colorable lists include the lamp and the red cloud but not the plain glass, and the
        // gear is not among the colorable items.
        var blocks = List.of(ContentRegistry.getColorableBlocks());
        assertTrue(blocks.contains(lamp.block()) && blocks.contains(TestContent.Cloud.get(CustomColors.Red).block()));
        assertFalse(blocks.contains(glass.block()));
        assertTrue(List.of(ContentRegistry.getColorableItemBlocks()).contains(lamp.item()));
        assertFalse(List.of(ContentRegistry.getColorableItems()).contains(TestContent.Gear.item()));

        TestContent.Wrench.enableToolTip(1).setToolTip();
        TestContent.Machine.enableToolTip(2).setToolTip();
        assertEquals("item.xycraft_machines.wrench.tooltip", new ItemStack(TestContent.Wrench).getTooltipLines(null, TooltipFlag.NORMAL).get(1).getString());
        assertEquals(List.of("block.xytest.machine", "item.xycraft_machines.machine.tooltip_0", "item.xycraft_machines.machine.tooltip_1"),
            new ItemStack(TestContent.Machine).getTooltipLines(null, TooltipFlag.NORMAL).stream().map(c -> c.getString()).toList());
    }

    @Test
    void contentBuilderRegistersFieldNamedBlocks() {
        TestGame.load();
        var built = TestContent.Built;
        // The builder lists its blocks in field order, and each id is its field name in snake
        // case: Frame becomes frame and FramePane becomes frame_pane.
        assertEquals(List.of(id("frame"), id("frame_pane")), built.ListOfBlocks.stream().map(BlockContent::id).toList());
        assertSame(built.FramePane.block(), ForgeRegistries.BLOCKS.getValue(id("frame_pane")));
        assertSame(built.Frame.block(), ((XyBlockItem) ForgeRegistries.ITEMS.getValue(id("frame"))).m_40614_());
    }
}
