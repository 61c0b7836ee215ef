// Stand-in for the host (Minecraft 1.20.1 / Forge): GUI drawing (no-ops; the last tooltip lines are kept).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<Component> tooltipLines = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280246_(float r, float g, float b, float a) {
    }

    public void m_280509_(int x0, int y0, int x1, int y1, int color) {
    }

    /**
     * The image and position arguments are ignored here, whereas Minecraft draws the tooltip with
     * both.
     */
    public void m_280677_(Font font, List<Component> lines, Optional<TooltipComponent> image, int x, int y) {
        tooltipLines.clear();
        tooltipLines.addAll(lines);
    }
}
