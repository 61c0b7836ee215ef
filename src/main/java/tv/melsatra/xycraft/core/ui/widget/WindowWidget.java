/*
 * Draws a background panel: a tiled cloud sprite tinted with the widget's colour and a translucent
 * grey hex pattern over it, both inset four pixels per side, then a nine-sliced frame on top. The
 * colour can be replaced with setColor or moved step by step toward a target with lerpColor.
 * render reads the colour anew each frame.
 */
package tv.melsatra.xycraft.core.ui.widget;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;

import org.jetbrains.annotations.NotNull;

import tv.melsatra.xycraft.core.ui.BaseMenuUI;
import tv.melsatra.xycraft.core.ui.NineSlicedResource;
import tv.melsatra.xycraft.core.ui.Rectangle;
import tv.melsatra.xycraft.core.ui.TiledIcon;
import tv.melsatra.xycraft.core.utils.ColorUtils;

public class WindowWidget implements IWidget.Background {
    private Data _data;
    private final TextureAtlas _textureAtlas;
    private final NineSlicedResource _window;
    private final TextureAtlasSprite _cloudFXSprite;
    private int _color;
    private final ResourceLocation HexResource;
    /**
     * hexWidth and hexHeight start at 256 and are replaced by the image's real size when it can be
     * read. They are then passed to the hex tiling as its texture size.
     */
    private int hexWidth = 256;
    private int hexHeight = 256;

    public WindowWidget(BaseMenuUI<?> ui, NineSlicedResource resource, float x, float y, float width, float height, int color) {
        _data = new Data();
        _data.Ui = ui;
        _data.Dimensions = new Rectangle(
            x, y,
            resource.getMinWidth(width), resource.getMinHeight(height)
        );
        _window = resource;
        _color = color;
        _textureAtlas = (TextureAtlas) Minecraft.m_91087_().m_91097_().m_118506_(InventoryMenu.f_39692_);
        _cloudFXSprite = _textureAtlas.m_118316_(new ResourceLocation("xycraft_core", "block/cloudfx"));
        HexResource = new ResourceLocation("xycraft_core", "textures/gui/hex6.png");
        // If no such resource is found, the constructor returns here and the 256 defaults stay.
        var hexResource = Minecraft.m_91087_().m_91098_().m_213713_(HexResource);
        if (hexResource.isEmpty()) return;

        // Both the stream and the decoded image are closed by try-with-resources, and only their
        // size is kept. A read error also leaves the defaults in place.
        try (var hexStream = hexResource.get().m_215507_(); var hexImage = NativeImage.m_85058_(hexStream)) {
            hexWidth = hexImage.m_84982_();
            hexHeight = hexImage.m_85084_();
        } catch (IOException e) {
            //keep the default 256 size
        }
    }

    public void setColor(int color) {
        _color = color;
    }

    /**
     * Converts both colours to component vectors. When ColorUtils.lerp returns true, currentVec is
     * stored back as the new colour; when it returns false, the colour is left untouched. The same
     * flag is returned to the caller.
     */
    public boolean lerpColor(int targetColor, float stepAmount) {
        var current = getColor();
        var targetVec = ColorUtils.convertRGBAToComponents(targetColor);
        var currentVec = ColorUtils.convertRGBAToComponents(current);

        if (ColorUtils.lerp(currentVec, targetVec, stepAmount)) {
            setColor(ColorUtils.convertComponentsToARGB(currentVec));
            return true;
        }
        return false;
    }

    public int getColor() {
        return _color;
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
            //render the background
            RenderSystem._setShaderTexture(0, _textureAtlas.m_118330_());
            RenderSystem.setShaderColor(rgba.x(), rgba.y(), rgba.z(), rgba.w());
            {
                poseStack.m_85836_();
                // The layers start at 0,0 after this four-pixel shift and fill width − 8 by height
                // − 8, for example 92 by 42 in a 100 by 50 window.
                poseStack.m_252880_(4, 4, 0);
                TiledIcon.render(poseStack, 0, 0, _data.Dimensions.width() - 8, _data.Dimensions.height() - 8, 1, _cloudFXSprite, new TiledIcon.TileConfiguration(false, _data.Dimensions.width() - 8, _data.Dimensions.height() - 8));
                float gray = 0.25f;
                // The hex pattern is a fixed dark grey at 0.85 alpha and scale 0.155, so it does
                // not take the window colour.
                RenderSystem.setShaderColor(gray, gray, gray, 0.85f);
                RenderSystem._setShaderTexture(0, HexResource);
                float scale = 0.155F;
                TiledIcon.render(poseStack, 0, 0, _data.Dimensions.width() - 8f, _data.Dimensions.height() - 8f, scale, 0, 1, 0, 1, hexWidth, hexHeight, new TiledIcon.TileConfiguration(true, _data.Dimensions.width() - 8, _data.Dimensions.height() - 8));
                poseStack.m_85849_();
            }

            //render the window frame
            RenderSystem.setShaderColor(1, 1, 1, 1);
            // Drawn after the reset to white, so the frame is untinted and spans the full widget
            // size.
            _window.render(poseStack, 0, 0, (int) _data.Dimensions.width(), (int) _data.Dimensions.height(), 1);
        }
        poseStack.m_85849_();
    }
}
