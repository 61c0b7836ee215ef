/*
 * Draws a clickable button: a tinted, tiled cloud sprite with a grey hex pattern over it, inset
 * four pixels, and then a nine-sliced frame at full size. render picks the tint each frame from
 * the hover flag that IWidget.setHovering writes into Data. It also reads either the widget's own
 * WidgetState or, once setStateSource has been called, one slot of a ContainerData compared with
 * this button's index. Clicks go to the function given to setOnClick, and its result becomes the
 * handled flag.
 */
package tv.melsatra.xycraft.core.ui.widget;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.InventoryMenu;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

import tv.melsatra.xycraft.core.ui.BaseMenuUI;
import tv.melsatra.xycraft.core.ui.NineSlicedResource;
import tv.melsatra.xycraft.core.ui.Rectangle;
import tv.melsatra.xycraft.core.ui.TiledIcon;
import tv.melsatra.xycraft.core.utils.ColorSource;
import tv.melsatra.xycraft.core.utils.ColorUtils;

public class ButtonWidget implements IWidget.Foreground {
    private Data _data;
    private final TextureAtlas _textureAtlas;
    private final NineSlicedResource _window;
    private final TextureAtlasSprite _cloudFXSprite;
    private final ColorSource _color;

    private Function<ButtonWidget, Boolean> OnClick;
    private ContainerData _stateSource;
    private int _stateIndex, _buttonIndex;

    /**
     * Dimensions come from the resource's getMinWidth and getMinHeight applied to the requested
     * size, not from the raw width and height. The sprite is looked up once here and reused on
     * every frame.
     */
    public ButtonWidget(BaseMenuUI<?> ui, NineSlicedResource resource, float x, float y, float width, float height, ColorSource color) {
        _data = new Data(ui);
        _data.Dimensions = new Rectangle(
            x, y,
            resource.getMinWidth(width), resource.getMinHeight(height)
        );
        _textureAtlas = (TextureAtlas) Minecraft.m_91087_().m_91097_().m_118506_(InventoryMenu.f_39692_);
        _window = resource;
        _color = color;
        _cloudFXSprite = _textureAtlas.m_118316_(new ResourceLocation("xycraft_core", "block/cloudfx"));
    }

    /**
     * While a source is set, render ignores Data.State. The button counts as selected exactly when
     * the value at index equals buttonIndex, so several buttons with different indices can share
     * one slot.
     */
    public ButtonWidget setStateSource(ContainerData menuData, int index, int buttonIndex) {
        _stateSource = menuData;
        _stateIndex = index;
        _buttonIndex = buttonIndex;
        return this;
    }

    public ButtonWidget setOnClick(Function<ButtonWidget, Boolean> action) {
        OnClick = action;
        return this;
    }

    /**
     * Returns whether the state actually changed. Setting the same state again gives false and
     * leaves Data untouched.
     */
    public boolean setState(WidgetState state) {
        if (state == _data.State) return false;
        _data.State = state;
        return true;
    }

    @Override
    public @NotNull Data getData() {
        return _data;
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        Vector3f rgb;
        // Unselected buttons get the fixed colour 0xff00ff00 while hovered and one tenth of their
        // colour otherwise. The selected button keeps its full colour whether hovered or not. For
        // example, components (1, 0.5, 0) dim to (0.1, 0.05, 0).
        if (_stateSource != null) {
            if (_data.IsMouseOver && _stateSource.m_6413_(_stateIndex) != _buttonIndex) {
                rgb = ColorUtils.convertRGBToComponents(0xff00ff00);
            } else {
                rgb = ColorUtils.convertRGBToComponents(_color.getColor());
            }
            if (!_data.IsMouseOver && _stateSource.m_6413_(_stateIndex) != _buttonIndex) {
                rgb = rgb.mul(0.1F, 0.1F, 0.1F);
            }
        } else {
            // Without a source, hovering shows the fixed colour unless the state is Active. Only
            // Idle is dimmed when not hovered, so Disabled, Hover and Hidden draw in full colour.
            if (_data.IsMouseOver && _data.State != WidgetState.Active) {
                rgb = ColorUtils.convertRGBToComponents(0xff00ff00);
            } else {
                rgb = ColorUtils.convertRGBToComponents(_color.getColor());
            }
            if (!_data.IsMouseOver && _data.State == WidgetState.Idle) {
                rgb = rgb.mul(0.1F, 0.1F, 0.1F);
            }
        }

        {
            var poseStack = graphics.m_280168_();
            poseStack.m_85836_();
            {
                RenderSystem.enableBlend();
                //render the background
                RenderSystem._setShaderTexture(0, _textureAtlas.m_118330_());
                // The shader colour is global render state, so this tint applies to the cloud
                // layer and stays until it is reset before the frame.
                RenderSystem.setShaderColor(rgb.x, rgb.y, rgb.z, 1);
                {
                    poseStack.m_85836_();
                    poseStack.m_252880_(4, 4, 0);
                    TiledIcon.render(poseStack, _data.Dimensions.x() + 4, _data.Dimensions.y() + 4, _data.Dimensions.width() - 8, _data.Dimensions.height() - 8, 1, _cloudFXSprite, new TiledIcon.TileConfiguration(false, _data.Dimensions.width() - 8, _data.Dimensions.height() - 8));
                    // The hex layer is drawn over the cloud in a fixed grey at scale 0.125 with a
                    // 256 by 256 texture size, whatever the button tint is.
                    RenderSystem.setShaderColor(0.25F, 0.25F, 0.25F, 1.25F);
                    RenderSystem._setShaderTexture(0, new ResourceLocation("xycraft_core", "textures/gui/hex.png"));
                    RenderSystem.enableBlend();
                    TiledIcon.render(poseStack, _data.Dimensions.x() + 4, _data.Dimensions.y() + 4, _data.Dimensions.width() - 8, _data.Dimensions.height() - 8, 0.125F, 0f, 1f, 0f, 1f, 256, 256,
                        new TiledIcon.TileConfiguration(true, _data.Dimensions.width() - 8, _data.Dimensions.height() - 8));
                    poseStack.m_85849_();
                }

                //render the window frame
                RenderSystem.setShaderColor(1, 1, 1, 1);
                RenderSystem.enableBlend();
                // The frame is drawn untinted, because the colour was reset to white just above,
                // and it covers the full widget from 0,0.
                _window.render(poseStack, 0, 0, (int) _data.Dimensions.width(), (int) _data.Dimensions.height(), 1);
            }
            poseStack.m_85849_();
        }
    }

    @Override
    public boolean onMouseDown(double x, double y, int button) {
        // With no handler the click is reported as not handled. The coordinates and button number
        // are not passed on.
        if (OnClick == null) return false;
        return OnClick.apply(this);
    }
}
