/*
 * Shows one tank of a fluid handler as a gauge and describes it in a tooltip. render queries the
 * handler each frame and paints a dark base. It then tiles the fluid's still texture up to the
 * fill level using the fluid's tint, and overlays a marker texture and the nine-sliced frame.
 * onToolTip adds a name-and-amount line and a capacity line, in B or mB, and then the shared
 * tooltip from Data.
 */
package tv.melsatra.xycraft.core.ui.widget;

import com.mojang.blaze3d.systems.RenderSystem;

import java.text.DecimalFormat;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.Tags;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.NotNull;

import tv.melsatra.xycraft.core.content.capabilities.player.ModifierKeyCapability;
import tv.melsatra.xycraft.core.ui.BaseMenuUI;
import tv.melsatra.xycraft.core.ui.NineSlicedResource;
import tv.melsatra.xycraft.core.ui.Rectangle;
import tv.melsatra.xycraft.core.ui.TiledIcon;
import tv.melsatra.xycraft.core.utils.ColorUtils;
import tv.melsatra.xycraft.core.utils.Utils;

public class TankWidget implements IWidget.Foreground {
    private final Data _data;
    private final TextureAtlas _textureAtlas;
    private final NineSlicedResource _tankWindow;
    private final IFluidHandler _fluidHandler;
    private final int _tankIndex;

    /**
     * The handler and tank index are only stored. Every render and tooltip reads amount and
     * capacity anew, so the display follows changes without any refresh call.
     */
    public TankWidget(BaseMenuUI<?> ui, NineSlicedResource resource, @NotNull IFluidHandler fluidHandler, int tankIndex, float x, float y, float width, float height) {
        _data = new Data(ui);
        _data.Dimensions = new Rectangle(
            x, y,
            resource.getMinWidth(width), resource.getMinHeight(height)
        );
        _tankIndex = tankIndex;
        _textureAtlas = (TextureAtlas) Minecraft.m_91087_().m_91097_().m_118506_(InventoryMenu.f_39692_);
        _tankWindow = resource;
        _fluidHandler = fluidHandler;
    }

    @Override
    public @NotNull Data getData() {
        return _data;
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        var fluid = _fluidHandler.getFluidInTank(_tankIndex);
        var capacity = _fluidHandler.getTankCapacity(_tankIndex);
        var fluidInfo = IClientFluidTypeExtensions.of(fluid.getFluid());
        var rgba = ColorUtils.convertRGBAToComponents(fluidInfo.getTintColor(fluid));
        // An empty tank yields no sprite, and the fluid branch below is skipped entirely.
        var sprite = fluid.isEmpty() ? null : _textureAtlas.m_118316_(fluidInfo.getStillTexture(fluid));

        //render tank
        RenderSystem.enableBlend();
        RenderSystem._setShaderTexture(0, _textureAtlas.m_118330_());
        var data = getData();
        graphics.m_280509_(0, 0, (int) data.Dimensions.width(), (int) data.Dimensions.height(), 0xff434343);
        //render fluid, markers and frame
        var poseStack = graphics.m_280168_();
        {
            poseStack.m_85836_();
            {
                // The fluid is shifted two pixels right and one down inside its own pose block.
                // That block is closed before the markers, so they are drawn without this shift.
                poseStack.m_252880_(2, 1, 0);
                if (!fluid.isEmpty()) {
                    // Fill height is the fraction of capacity. For example, 2500 of 10000 gives
                    // 0.25, drawn as 0.25 × (height − 2), which is 12 pixels in a 50-pixel tank.
                    var fluidHeight = fluid.getAmount() / (float) capacity;
                    // Fluids tagged gaseous fill the whole height and show their amount through
                    // alpha instead, floored at 0.05. For example, 100 of 10000 still gives alpha
                    // 0.05.
                    if (fluid.getFluid().m_205067_(Tags.Fluids.GASEOUS)) {
                        rgba.w = Math.max(fluid.getAmount() / (float) capacity, 0.05F);
                        if (rgba.w < 0.999F) {
                            RenderSystem.enableBlend();
                        }
                        fluidHeight = 1f;
                    }
                    // A floor of 5% keeps a nearly empty tank visible: 10 of 10000 draws as 0.05,
                    // not 0.001.
                    fluidHeight = Math.max(fluidHeight, 0.05f);
                    graphics.m_280246_(rgba.x(), rgba.y(), rgba.z(), rgba.w());
                    if (sprite != null) {
                        TiledIcon.render(poseStack, 0, 0, data.Dimensions.width(), fluidHeight * (data.Dimensions.height() - 2), 1.25F, sprite, new TiledIcon.TileConfiguration(false, data.Dimensions.width() - 2, data.Dimensions.height() - 2));
                    }
                }
            }
            poseStack.m_85849_();
            // The tint is reset to white before the markers and frame, so they are not coloured by
            // the fluid.
            graphics.m_280246_(1, 1, 1, 1);
            RenderSystem.setShaderTexture(0, new ResourceLocation("xycraft_core", "textures/gui/tank_markers.png"));
            RenderSystem.enableBlend();
            // The last argument grows with the tank height, giving 3 for a 48-pixel tank, while
            // the other coordinates stay fixed.
            TiledIcon.innerBlit(poseStack.m_85850_().m_252922_(), 0, data.Dimensions.width(), 0, data.Dimensions.height(), 0, 0, 1, 0, data.Dimensions.height() / 16f);
            _tankWindow.render(poseStack, 0, 0, data.Dimensions.width(), data.Dimensions.height(), 1);
        }
    }

    @Override
    public void onToolTip(double mouseX, double mouseY, List<Component> tooltip) {
        var fluid = _fluidHandler.getFluidInTank(_tankIndex);

        // The pattern groups thousands and keeps up to three decimals. For example, 2500 shows as
        // 2.5 B normally and as 2,500 mB when showExact is true, and amounts under 1000 always
        // stay in mB.
        var dec = new DecimalFormat(",##0.###");
        // If either check is true, both lines switch to exact mB.
        var showExact = Screen.m_96638_() || ModifierKeyCapability.of(Utils.getClientPlayer());
        var component = Component.m_237119_();
        if (!fluid.isEmpty()) {
            component.m_7220_(Component.m_237115_(fluid.getTranslationKey()).m_130946_(": ").m_130948_(Style.f_131099_.m_178520_(0xffcc11)));
            int amount = fluid.getAmount();
            if (amount >= 1000 && !showExact) {
                component.m_7220_(Component.m_237113_(String.format("%s B", dec.format(amount / 1000D))).m_130940_(ChatFormatting.WHITE));
            } else {
                component.m_7220_(Component.m_237113_(String.format("%s mB", dec.format(amount))).m_130940_(ChatFormatting.WHITE));
            }
        } else {
            // An empty tank shows only a translated empty label, with no amount.
            component.m_7220_(Component.m_237115_("gui.xycraft_machines.tank.empty"));
        }
        tooltip.add(component);

        var capacity = _fluidHandler.getTankCapacity(_tankIndex);
        component = Component.m_237115_("gui.xycraft_machines.tank.capacity").m_130946_(": ").m_130948_(Style.f_131099_.m_178520_(0x77bbff));
        if (capacity >= 1000 && !showExact) {
            component.m_7220_(Component.m_237113_(String.format("%s B", dec.format(capacity / 1000D))).m_130940_(ChatFormatting.WHITE));
        } else {
            component.m_7220_(Component.m_237113_(String.format("%s mB", dec.format(capacity))).m_130940_(ChatFormatting.WHITE));
        }
        tooltip.add(component);
        // Any tooltip set through setToolTip is appended after the two tank lines.
        IWidget.Foreground.super.onToolTip(mouseX, mouseY, tooltip);
    }
}
