/*
 * Plain item that appends its own tooltip lines below the parent's, leaving out any line whose
 * text is empty.
 */
package tv.melsatra.xycraft.core.content.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XyItem extends Item {
    public XyItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Protected so that subclasses can add lines directly without going through addToolTip.
     */
    protected List<Component> toolTipComponents = new ArrayList<>();

    @Override public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> components, @NotNull TooltipFlag tooltipFlag) {
        super.m_7373_(stack, level, components, tooltipFlag);
        // Components whose getString() is empty are dropped, so a blank entry adds no empty
        // tooltip row.
        components.addAll(toolTipComponents.stream().filter(component -> !component.getString().isEmpty()).toList());
    }

    public XyItem addToolTip(Component component) {
        toolTipComponents.add(component);
        return this;
    }
}
