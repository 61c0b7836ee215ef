/*
 * Covers three tooltip features: the item tag list in advanced tooltips, the chat message and
 * sound after a server data reload, and extra lines added through addToolTip. Tests that flip a
 * config value restore it in finally, because the config is shared across the JVM.
 */
package tv.melsatra.xycraft.core.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TagsUpdatedEvent;

import org.junit.jupiter.api.Test;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.config.CoreConfig;
import tv.melsatra.xycraft.core.content.items.XyBlockItem;
import tv.melsatra.xycraft.core.content.items.XyItem;
import tv.melsatra.xytest.TestContent;

class TooltipTest {
    static List<String> text(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void advancedTooltipsListItemTags() {
        var player = TestGame.join("Tips").localPlayer;
        // Server tags are loaded so the gear has tags to list.
        TagManager.loadServerData();
        var gear = new ItemStack(TestContent.Gear.item());
        boolean show = CoreConfig.ShowItemTags.get();
        try {
            CoreConfig.ShowItemTags.set(false);
            // With the option off, the advanced tooltip has its single line and no tag section.
            assertEquals(1, gear.getTooltipLines(player, TooltipFlag.ADVANCED).size());
            CoreConfig.ShowItemTags.set(true);
            var lines = text(gear.getTooltipLines(player, TooltipFlag.ADVANCED));
            assertEquals("  Item Tags", lines.get(1));
            assertTrue(lines.contains("   xytest:tip_gears"), lines.toString());
            // The count is the first line, plus the heading, plus one line per tag, so a gear with
            // three tags gives five lines.
            assertEquals(2 + gear.m_204131_().count(), lines.size());
            // Normal tooltips never get the section, and the torch gets none even in advanced
            // mode.
            assertEquals(1, gear.getTooltipLines(player, TooltipFlag.NORMAL).size());
            assertEquals(1, new ItemStack(TestContent.Torch.item()).getTooltipLines(player, TooltipFlag.ADVANCED).size());
        } finally {
            CoreConfig.ShowItemTags.set(show);
        }
    }

    @Test
    void reloadMessageOnlyAfterServerDataLoad() {
        var player = TestGame.join("Reload").localPlayer;
        boolean show = CoreConfig.ShowReloadMessage.get();
        try {
            CoreConfig.ShowReloadMessage.set(true);
            // A tag update caused by a client packet must not trigger the message.
            MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent(TagsUpdatedEvent.UpdateCause.CLIENT_PACKET_RECEIVED));
            assertTrue(player.systemMessages.isEmpty());
            TagManager.loadServerData();
            assertEquals(List.of("xycraft.core.system.finished_reloading"), text(player.systemMessages));
            // One reload plays exactly one sound, SoundEvents.f_11871_.
            assertEquals(List.of(SoundEvents.f_11871_), player.playedSounds);
            CoreConfig.ShowReloadMessage.set(false);
            TagManager.loadServerData();
            // With the option off, a second reload adds no message, so the count stays at one.
            assertEquals(1, player.systemMessages.size());
        } finally {
            CoreConfig.ShowReloadMessage.set(show);
        }
    }

    @Test
    void extraLines() {
        var lines = new ArrayList<Component>();
        // Both items write into the same list in call order, and an empty stack with a null level
        // suffices here.
        new XyItem(new Item.Properties()).addToolTip(Component.m_237113_("a")).addToolTip(Component.m_237113_(""))
            .m_7373_(ItemStack.f_41583_, null, lines, TooltipFlag.NORMAL);
        new XyBlockItem(Blocks.f_50069_, new Item.Properties()).addToolTip(Component.m_237113_("b")).addToolTip(Component.m_237113_(""))
            .m_7373_(ItemStack.f_41583_, null, lines, TooltipFlag.NORMAL);
        // The four addToolTip calls are expected to leave three lines, with the empty one after b.
        assertEquals(List.of("a", "b", ""), text(lines));
    }
}
