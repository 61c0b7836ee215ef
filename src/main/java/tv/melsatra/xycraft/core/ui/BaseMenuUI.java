/*
 * Container screen that draws its panel, slot frames, colored slot fills and ghost-slot
 * highlights, then layers registered widgets on top. It routes tooltips, clicks, hover and scroll
 * to those widgets and to ghost slots. Widgets live in _widgets, which is cleared on every
 * m_7856_, so subclasses must call add after super.m_7856_ each time. Background widgets draw in
 * m_7286_ and foreground widgets in m_88315_ after the superclass pass. Ghost-slot clicks and
 * scrolls are applied locally first, then mirrored to the server with SBGhostSlotClickPacket and
 * SBGhostSlotScrollPacket.
 */
package tv.melsatra.xycraft.core.ui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;

import tv.melsatra.xycraft.core.XyCore;
import tv.melsatra.xycraft.core.content.capabilities.player.ModifierKeyCapability;
import tv.melsatra.xycraft.core.network.packets.SBGhostSlotClickPacket;
import tv.melsatra.xycraft.core.network.packets.SBGhostSlotScrollPacket;
import tv.melsatra.xycraft.core.ui.widget.IWidget;
import tv.melsatra.xycraft.core.ui.widget.WidgetState;
import tv.melsatra.xycraft.core.utils.ColorUtils;
import tv.melsatra.xycraft.core.utils.Utils;
import tv.melsatra.xycraft.core.utils.container.ColoredSlot;
import tv.melsatra.xycraft.core.utils.container.GhostSlot;

public class BaseMenuUI<T extends BaseMenu> extends AbstractContainerScreen<T> {

    /**
     * Kept in insertion order. Rendering, tooltips and clicks all walk it in that order, so an
     * earlier widget that accepts a click shadows later ones that overlap it.
     */
    private final List<IWidget> _widgets = new ArrayList<>();
    private final ResourceLocation _lockResource
            = new ResourceLocation("xycraft_core", "textures/gui/lock.png");

    public BaseMenuUI(T menu, Inventory playerInv, Component title, int width, int height) {
        super(menu, playerInv, title);
        this.f_97726_ = width;
        this.f_97727_ = height;
        // f_97731_ is placed 94 units above the bottom of the panel; for example, a height of 166
        // gives 72.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Clearing here stops repeated m_7856_ calls from stacking duplicate widgets.
        _widgets.clear();
        // Centers f_97728_ in the panel width. A width of 176 and a measured m_92852_ of 40 give
        // (176 - 40) / 2 = 68.
        f_97728_ = (f_97726_ - f_96547_.m_92852_(f_96539_)) / 2;
    }

    /**
     * Only has an effect after m_7856_ has run, because m_7856_ empties the list.
     */
    protected final void add(IWidget widget) {
        _widgets.add(widget);
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Background widgets are drawn first, so the slot frames and highlights below paint over
        // them.
        renderWidgets(graphics, mouseX, mouseY, partialTick, _widgets.stream().filter(IWidget.Background.class::isInstance).toList());

        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1, 1, 1, 1);

        var slotUi = new NineSlicedResource(new ResourceLocation("xycraft_core", "textures/gui/sliced/slot2.png"));
        var slotHighlight = new NineSlicedResource(new ResourceLocation("xycraft_core", "textures/gui/sliced/slot_highlight.png"));
        var poseStack = graphics.m_280168_();
        // This method makes two pushes, this one and the one before the highlights, and pops both
        // at the end. An early return between them would leave the pose stack unbalanced.
        poseStack.m_85836_();
        RenderSystem.setShaderColor(.6f, .6f, .6f, .9f);
        // left and top center the panel on screen; a screen width of 320 and a panel width of 176
        // give left = 72. Frames are drawn one unit up and left and are 18x18, so they surround
        // each 16x16 slot.
        int left = (f_96543_ - f_97726_) / 2;
        int top = (f_96544_ - f_97727_) / 2;
        for (Slot slot : f_97732_.f_38839_) {
            slotUi.render(poseStack, left + slot.f_40220_ - 1, top + slot.f_40221_ - 1, 18, 18, 1f);
        }
        graphics.m_280246_(1, 1, 1, 1);

        // Colored slots
        for (Slot slot : f_97732_.f_38839_) {
            if (slot instanceof ColoredSlot s) {
                int color = s.getColor();
                // A color of 0 means no fill, so such slots are skipped.
                if (color == 0) continue;
                // Fills the 16x16 slot area, using the f_97735_ and f_97736_ offsets rather than
                // left and top.
                graphics.m_280509_(f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_, f_97735_ + slot.f_40220_ + 16, f_97736_ + slot.f_40221_ + 16, color);
            }
        }

        // Ghost Slot
        var color = ColorUtils.convertRGBAToComponents(0xCC44FFAA);
        poseStack.m_85836_();
        RenderSystem.enableBlend();
        // The same 0xCC44FFAA tint is used for the highlight frames, the lock icons and the strict
        // tooltip line, so all three match.
        RenderSystem.setShaderColor(color.x(), color.y(), color.z(), color.w());
        for (Slot slot : f_97732_.f_38839_) {
            // Only strict ghost slots get the highlight frame; non-strict ones are drawn like
            // ordinary slots.
            if (slot instanceof GhostSlot s && s.isStrict()) {
                slotHighlight.render(poseStack, left + slot.f_40220_ - 1, top + slot.f_40221_ - 1, 18, 18, 1f);
            }
        }
        graphics.m_280246_(1, 1, 1, 1);
        // Pops both pushes made above, in reverse order.
        poseStack.m_85849_();
        poseStack.m_85849_();
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280246_(1, 1, 1, 1);
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Foreground widgets come after the superclass pass, so they are layered above what that
        // pass draws.
        renderWidgets(graphics, mouseX, mouseY, partialTick, _widgets.stream().filter(IWidget.Foreground.class::isInstance).toList());

        graphics.m_280246_(1, 1, 1, 1);
        var color = ColorUtils.convertRGBAToComponents(0xCC44FFAA);
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(color.x(), color.y(), color.z(), color.w());
        // The lock texture is bound once and then used for every strict ghost slot in the loop
        // below.
        RenderSystem._setShaderTexture(0, _lockResource);
        PoseStack pose = graphics.m_280168_();
        // Draws the lock icon over the top-right 6x6 corner of each strict ghost slot, spanning
        // x+10 to x+16 and y to y+6 within the slot.
        for (Slot slot : f_97732_.f_38839_)
            if (slot instanceof GhostSlot s && s.isStrict())
                TiledIcon.innerBlit(pose, f_97735_ + slot.f_40220_ + 10, f_97735_ + slot.f_40220_ + 16, f_97736_ + slot.f_40221_, f_97736_ + slot.f_40221_ + 6, 301, 0, 1, 0, 1);

        // The tooltip is drawn last, so it covers widgets and lock icons.
        m_280072_(graphics, mouseX, mouseY);
        graphics.m_280246_(1, 1, 1, 1);
    }

    /**
     * Each visible widget gets two pose pushes. The outer one moves to the panel origin; the inner
     * one moves to the widget and rotates it by data.Rotation degrees about its own center, by
     * translating to the center, rotating and translating back. A 20x10 widget therefore turns
     * about (10, 5) of its box. The mouse position passed to render is relative to the widget's
     * unrotated top-left corner.
     */
    private void renderWidgets(GuiGraphics graphics, int mouseX, int mouseY, float partialTick, List<IWidget> widgets) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1, 1, 1, 1);

        PoseStack poseStack = graphics.m_280168_();
        for (IWidget widget : widgets) {
            IWidget.Data data = widget.getData();
            // Hidden widgets are skipped before any push, which keeps the pops below balanced.
            if (data.State == WidgetState.Hidden) {
                continue;
            }

            poseStack.m_85836_();
            float radians = (float) Math.toRadians(data.Rotation);
            poseStack.m_252880_(this.f_97735_, this.f_97736_, 0);

            poseStack.m_85836_();

            // Rotate the widget around its own center
            poseStack.m_252880_(data.Dimensions.x(), data.Dimensions.y(), 0);
            var centerX = data.Dimensions.width() / 2f;
            var centerY = data.Dimensions.height() / 2f;
            poseStack.m_252880_(centerX, centerY, 0);
            poseStack.m_252781_(new Quaternionf().rotationZ(radians));
            poseStack.m_252880_(-centerX, -centerY, 0);
            widget.render(graphics,
                    (int) (mouseX - (this.f_97735_ + data.Dimensions.x())),
                    (int) (mouseY - (this.f_97736_ + data.Dimensions.y())), partialTick);

            poseStack.m_85849_();
            poseStack.m_85849_();
        }

        graphics.m_280246_(1, 1, 1, 1);
    }

    /**
     * Builds one combined tooltip and draws it once. The hovered slot's item lines come first,
     * then lines from every visible widget under the mouse in list order, then the strict-slot
     * note. An empty stack adds neither lines nor image, so the tooltip may come from widgets
     * alone.
     */
    @Override
    protected void m_280072_(@NotNull GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280246_(1, 1, 1, 1);
        ArrayList<Component> toolTipList = new ArrayList<>();
        Optional<TooltipComponent> tooltipImage = Optional.empty();

        if (this.f_97734_ != null) {
            ItemStack itemstack = this.f_97734_.m_7993_();
            if (!itemstack.m_41619_()) {
                tooltipImage = itemstack.m_150921_();
                toolTipList.addAll(this.m_280553_(itemstack));
            }
        }

        for (IWidget widget : _widgets) {
            IWidget.Data data = widget.getData();
            if (data.State == WidgetState.Hidden) {
                continue;
            }

            if (isInWidget(widget, mouseX, mouseY)) {
                // Widgets receive coordinates relative to their own top-left corner, not screen
                // coordinates.
                widget.onToolTip(mouseX - (this.f_97735_ + data.Dimensions.x()),
                        mouseY - (this.f_97736_ + data.Dimensions.y()), toolTipList);
            }
        }

        // Strict ghost slots add a line tinted with the same color as their highlight.
        if (f_97734_ instanceof GhostSlot ghostSlot && ghostSlot.isStrict()) {
            toolTipList.add(Component.m_237115_("gui.xycraft_core.slot.strict")
                    .m_130938_(s -> s.m_178520_(0xCC44FFAA)));
        }

        graphics.m_280677_(f_96547_, toolTipList, tooltipImage, mouseX, mouseY);
    }

    /**
     * Clicks on an unlocked ghost slot are handled here and never reach widgets or the superclass,
     * except for button 2. itemstack is what the slot would receive: built from the carried stack
     * through m_41777_ and m_41620_ with the slot's m_5866_ limit. Each branch updates the slot
     * locally and sends an SBGhostSlotClickPacket so the server repeats the change.
     */
    @Override
    public boolean m_6375_(double x, double y, int button) {
        if (f_97734_ != null && f_97734_ instanceof GhostSlot ghostSlot && !ghostSlot.isLocked()) {
            ItemStack carried = this.f_97732_.m_142621_();
            ItemStack itemstack = carried.m_41777_().m_41620_(f_97734_.m_5866_(carried));
            // Button 2 is passed through before anything is changed or sent.
            if (button == 2) {
                return super.m_6375_(x, y, button);
            }
            // Here itemstack is empty. Without the modifier key, the slot gets the empty stack and
            // the server is told to set it from its own carried stack.
            if (itemstack.m_41619_()) {
                // With the modifier key and an empty hand, toggle strict mode instead of clearing
                if (ModifierKeyCapability.of(Utils.getClientPlayer())) {
                    // The toggle is refused when m_6657_ is false, returning false without
                    // reaching widgets or the superclass.
                    if (!f_97734_.m_6657_()) {
                        return false;
                    }
                    // setCarried is false, so the server keeps the slot contents and only sets
                    // strict to the opposite of the client's current flag.
                    XyCore.Network.send(new SBGhostSlotClickPacket(f_97734_.f_40219_, false, !ghostSlot.isStrict()));
                    f_97734_.m_6654_();
                } else {
                    f_97734_.m_5852_(itemstack);
                    XyCore.Network.send(new SBGhostSlotClickPacket(f_97734_.f_40219_, true, false));
                }
            } else {
                // Placing an item with the modifier held makes the slot strict; placing without it
                // clears strict.
                boolean restrict = ModifierKeyCapability.of(Utils.getClientPlayer());
                f_97734_.m_5852_(itemstack);
                XyCore.Network.send(new SBGhostSlotClickPacket(f_97734_.f_40219_, true, restrict));
            }
            return true;
        }

        // Other clicks go to widgets in list order, and the first onMouseDown that returns true
        // ends the search.
        for (IWidget widget : _widgets) {
            if (isInWidget(widget, x, y)) {
                Rectangle dimensions = widget.getData().Dimensions.offset(f_97735_, f_97736_);
                if (widget.onMouseDown(x - dimensions.x(), y - dimensions.y(), button)) {
                    return true;
                }
            }
        }
        return super.m_6375_(x, y, button);
    }

    /**
     * Hidden widgets never count as under the mouse, which also keeps them out of tooltips, clicks
     * and hover updates.
     */
    private boolean isInWidget(IWidget widget, double x, double y) {
        if (widget.getData().State == WidgetState.Hidden) return false;
        Rectangle dimensions = widget.getData().Dimensions.toScreen(this.f_97735_, this.f_97736_);
        return dimensions.contains(x, y);
    }

    /**
     * Uses the superclass hover test as a hook to refresh each visible widget's hover flag on
     * every call. Hidden widgets keep whatever flag they last had.
     */
    @Override
    protected boolean m_6774_(int slotX, int slotY, int width, int height, double x, double y) {
        for (IWidget widget : _widgets) {
            if (widget.getData().State == WidgetState.Hidden) continue;
            widget.setHovering(isInWidget(widget, x, y));
        }

        return super.m_6774_(slotX, slotY, width, height, x, y);
    }

    @Override
    public boolean m_6348_(double x, double y, int button) {
        return super.m_6348_(x, y, button);
    }

    /**
     * Scrolling over an unlocked ghost slot is consumed even when the slot is empty, so it never
     * reaches the superclass. delta is Mth.m_14205_(amount), multiplied by 8 when m_96638_() is
     * true and by 1 otherwise.
     */
    @Override
    public boolean m_6050_(double x, double y, double amount) {
        if (f_97734_ != null && f_97734_ instanceof GhostSlot slot && !slot.isLocked()) {
            var stack = slot.m_7993_();
            if (!stack.m_41619_()) {
                int delta = Mth.m_14205_(amount) * (m_96638_() ? 8 : 1);
                // Uses the same [1, m_6641_] clamp as SBGhostSlotScrollPacket. The two must stay
                // identical, or the client's count drifts from the server's.
                stack.m_41764_(Math.max(1, Math.min(stack.m_41613_() + delta, slot.m_6641_())));

                // Sends the delta rather than the new count, so the server applies it to its own
                // stored count.
                XyCore.Network.send(new SBGhostSlotScrollPacket(f_97734_.f_40219_, delta));
            }

            return true;
        }
        return super.m_6050_(x, y, amount);
    }
}
