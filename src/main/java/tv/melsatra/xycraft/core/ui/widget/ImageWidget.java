/*
 * Draws a single texture over the widget's width and height, tinted by a packed colour split into
 * four components. The draw starts at 0,0 of the current pose rather than at Dimensions.x and y,
 * and the widget has no input handling of its own.
 */
package tv.melsatra.xycraft.core.ui.widget;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import tv.melsatra.xycraft.core.ui.BaseMenuUI;
import tv.melsatra.xycraft.core.ui.Rectangle;
import tv.melsatra.xycraft.core.ui.TiledIcon;
import tv.melsatra.xycraft.core.utils.ColorUtils;

public class ImageWidget implements IWidget.Foreground {

    /**
     * Built with the no-argument Data constructor, so Data.Ui stays null.
     */
    private final IWidget.Data _data = new Data();
    private final ResourceLocation _imageSource;
    private final int _color;

    public ImageWidget(BaseMenuUI<?> ui, ResourceLocation resource, float x, float y, float width, float height, int color) {
        _data.Dimensions = new Rectangle(x, y, width, height);
        _imageSource = resource;
        _color = color;
    }

    @Override
    public @NotNull Data getData() {
        return _data;
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        var rgba = ColorUtils.convertRGBAToComponents(_color);
        var poseStack = graphics.m_280168_();
        poseStack.m_85836_();
        {
            RenderSystem.enableBlend();
            RenderSystem.setShaderTexture(0, _imageSource);
            RenderSystem.setShaderColor(rgba.x(), rgba.y(), rgba.z(), rgba.w());
            TiledIcon.innerBlit(poseStack, 0, _data.Dimensions.width(), 0, _data.Dimensions.height(), 0, 0, 1, 0, 1);
            // Shader colour is global, so it is reset to white here to keep the tint out of later
            // draws.
            RenderSystem.setShaderColor(1, 1, 1, 1);
        }
        poseStack.m_85849_();
    }
}
