/*
 * Defines the contract for UI widgets: each exposes a mutable Data record holding its position,
 * hover flag, state and tooltip, and draws itself in render. The input and tick hooks default to
 * doing nothing, and the mouse hooks return false. Background and Foreground are empty
 * sub-interfaces that split widgets into two groups.
 */
package tv.melsatra.xycraft.core.ui.widget;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

import tv.melsatra.xycraft.core.ui.BaseMenuUI;
import tv.melsatra.xycraft.core.ui.Rectangle;

public interface IWidget {

    @NotNull Data getData();

    void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks);

    default boolean onMouseDown(double x, double y, int button) {
        return false;
    }

    default boolean onMouseUp(double x, double y, int button) {
        return false;
    }

    default boolean onMouseScrolled(double x, double y, double amount) {
        return false;
    }

    /**
     * Adds Data.ToolTip when one is set. Overriding widgets can call this to append it after their
     * own lines.
     */
    default void onToolTip(double mouseX, double mouseY, List<Component> tooltip) {
        var component = getData().ToolTip;
        if (component != null) {
            tooltip.add(component);
        }
    }

    default void onTick(BaseMenuUI<?> ui) {

    }

    default IWidget setToolTip(Component component) {
        getData().ToolTip = component;
        return this;
    }

    /**
     * Render code reads IsMouseOver, so this is how hover styling reaches a widget.
     */
    default void setHovering(boolean hovering) {
        getData().IsMouseOver = hovering;
    }

    interface Background extends IWidget {

    }

    interface Foreground extends IWidget {

    }


    class Data {

        public Data() {
        }

        public Data(BaseMenuUI<?> ui) {
            this();
            Ui = ui;
        }

        public Data(BaseMenuUI<?> ui, float x, float y, float width, float height) {
            this(ui);
            Dimensions = new Rectangle(x, y, width, height);
        }

        public BaseMenuUI<?> Ui;

        public boolean IsMouseOver = false;
        public float Rotation = 0;

        /**
         * Defaults to Rectangle.identity() and Idle until a constructor or widget replaces them.
         */
        public Rectangle Dimensions = Rectangle.identity();
        public WidgetState State = WidgetState.Idle;
        public Component ToolTip;
    }
}
