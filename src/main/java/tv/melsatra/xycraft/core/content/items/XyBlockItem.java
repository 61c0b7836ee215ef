/*
 * Block item that appends its own list of tooltip lines below whatever the parent class adds.
 * Lines are added through the chainable addToolTip.
 */
package tv.melsatra.xycraft.core.content.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XyBlockItem extends BlockItem {
    public XyBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /**
     * Per-instance and kept in insertion order; adding the same component twice shows it twice.
     */
    private List<Component> toolTipComponents = new ArrayList<>();

    @Override public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> components, @NotNull TooltipFlag tooltipFlag) {
        super.m_7373_(stack, level, components, tooltipFlag);
        // Appended after the parent's call, so these lines come below the parent's lines, with no
        // filtering, unlike XyItem.
        components.addAll(toolTipComponents);
    }

    public XyBlockItem addToolTip(Component component) {
        toolTipComponents.add(component);
        return this;
    }
}
