/*
 * Drives the UI widget layer inside a test game and checks what it renders, which tooltips it
 * shows and how it routes clicks. Rendering is observed by pointing the static
 * BufferUploader.draws hook at this instance's draws list, so each draw's colour and vertices can
 * be read back. The hook is installed only after screen set-up, and reset removes it after every
 * test. The stub W writes each render and click into the shared log, and the order of those
 * entries shows which layer ran first.
 */
package tv.melsatra.xycraft.core.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.CustomColors;
import tv.melsatra.xycraft.core.ui.BaseMenu;
import tv.melsatra.xycraft.core.ui.BaseMenuUI;
import tv.melsatra.xycraft.core.ui.NineSlicedResource;
import tv.melsatra.xycraft.core.ui.TiledIcon;
import tv.melsatra.xycraft.core.ui.widget.ButtonWidget;
import tv.melsatra.xycraft.core.ui.widget.IWidget;
import tv.melsatra.xycraft.core.ui.widget.ImageWidget;
import tv.melsatra.xycraft.core.ui.widget.TankWidget;
import tv.melsatra.xycraft.core.ui.widget.WidgetState;
import tv.melsatra.xycraft.core.ui.widget.WindowWidget;

class WidgetTest {
    /**
     * Shared nine-slice resource. nineSlicesAndTiles expects it to report a 16 px image with 13 px
     * minimum width and height, and the button test relies on that minimum.
     */
    static final NineSlicedResource NINE = new NineSlicedResource(new ResourceLocation("xytest", "textures/gui/widget_nine.png"));
    /**
     * Entries are "name" plus the number of draws recorded so far for a render, or "name@x,y" for
     * a click, so one list captures both order and coordinates.
     */
    final List<String> log = new ArrayList<>();
    /**
     * Filled only while it is installed as BufferUploader.draws.
     */
    final List<BufferUploader.Draw> draws = new ArrayList<>();

    @AfterEach
    void reset() {
        // The hook is static, so leaving it set would let a later test's rendering append to a
        // list owned by a finished test instance.
        BufferUploader.draws = null;
    }

    /**
     * Stub widget: a square of the given size at x,y. consume is what onMouseDown returns, so it
     * decides whether a click is reported as handled.
     */
    class W implements IWidget {
        final String name;
        final Data data;
        final boolean consume;
        /**
         * Last cursor position passed to render, as "x,y". It shows whether the screen converts
         * the cursor to widget-local coordinates.
         */
        String mouse;

        W(String name, float x, float y, float size, boolean consume) {
            this.name = name;
            data = new Data(null, x, y, size, size);
            this.consume = consume;
        }

        public Data getData() { return data; }

        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
            // Tagging the render with draws.size() tells the layers apart: "b0" means nothing had
            // been drawn before the background widget.
            log.add(name + draws.size());
            mouse = mouseX + "," + mouseY;
        }

        public boolean onMouseDown(double x, double y, int button) {
            log.add(name + "@" + (int) x + "," + (int) y);
            return consume;
        }

        /**
         * Each stub adds its own name, so the order of tooltip lines shows the order in which
         * widgets were asked.
         */
        public void onToolTip(double mouseX, double mouseY, List<Component> tooltip) { tooltip.add(Component.m_237113_(name)); }
    }

    /**
     * Bg and Fg differ only in their marker interface, which is what the screen is expected to
     * sort layers by.
     */
    class Bg extends W implements IWidget.Background {
        Bg(String name, float x, float y, float size, boolean consume) { super(name, x, y, size, consume); }
    }

    class Fg extends W implements IWidget.Foreground {
        Fg(String name, float x, float y, float size, boolean consume) { super(name, x, y, size, consume); }
    }

    /**
     * Builds a menu with one slot at (100,100) and a 176x166 UI, then initialises it at 376x366.
     * The assertions imply a screen origin of 100,100: a cursor at 115 minus 100, minus a widget x
     * of 10, gives local 5.
     */
    static BaseMenuUI<BaseMenu> screen(IWidget... widgets) {
        TestGame.join("Widgets");
        BaseMenu menu = new BaseMenu(null, 1) {};
        menu.f_38839_.add(new Slot(new SimpleContainer(1), 0, 100, 100));
        var ui = new BaseMenuUI<BaseMenu>(menu, null, Component.m_237113_("T"), 176, 166) {
            @Override
            protected void m_7856_() {
                super.m_7856_();
                // The base set-up runs first, then the widgets are added in argument order.
                for (var widget : widgets) add(widget);
            }
        };
        ui.m_6575_(Minecraft.m_91087_(), 376, 366);
        return ui;
    }

    @Test
    void screenRoutesDrawingTooltipsAndClicks() {
        var fg = new Fg("f", 10, 10, 20, false);
        var hidden = new Bg("h", 0, 0, 50, true);
        hidden.data.State = WidgetState.Hidden;
        // fg is passed first, yet the log expects b to render first, so layer order must come from
        // the marker interfaces and not from argument order.
        var ui = screen(fg, new Bg("b", 0, 0, 50, true), hidden);
        // Installed after screen construction, so draws made during set-up are not counted.
        BufferUploader.draws = draws;
        var graphics = new GuiGraphics();
        ui.m_88315_(graphics, 115, 115, 0);
        assertEquals("b0", log.get(0));
        // The foreground entry must carry a non-zero count, meaning at least one draw happened
        // between the background pass and the foreground pass.
        assertTrue(log.get(1).startsWith("f") && !log.get(1).equals("f0"), log.toString());
        // Only two renders happen: the Hidden widget is skipped entirely and is never marked as
        // under the mouse.
        assertEquals(2, log.size());
        assertTrue(fg.data.IsMouseOver);
        assertEquals("5,5", fg.mouse);
        assertFalse(hidden.data.IsMouseOver);
        // Both visible widgets are under (115,115), and their tooltip lines come foreground first.
        assertEquals(List.of("f", "b"), graphics.tooltipLines.stream().map(Component::getString).toList());
        // At (140,140) the cursor is outside f, which spans 110–130 on screen, but inside b, which
        // spans 100–150, so only b's line remains.
        ui.m_88315_(graphics, 140, 140, 0);
        assertEquals(List.of("b"), graphics.tooltipLines.stream().map(Component::getString).toList());
        log.clear();
        // f does not consume the click, so the click goes on to b, whose local coordinates are
        // 115-100-0 = 15. b consumes it, which makes the call return true.
        assertTrue(ui.m_6375_(115, 115, 0));
        assertEquals(List.of("f@5,5", "b@15,15"), log);
        // An image drawn with a half-alpha red tint must leave the global shader colour back at
        // opaque white afterwards.
        new ImageWidget(null, NINE.get_resource(), 0, 0, 4, 4, 0x80FF0000).render(graphics, 0, 0, 0);
        assertArrayEquals(new float[]{1, 1, 1, 1}, RenderSystem.shaderColor);
    }

    @Test
    void buttonClicksAndColours() {
        var button = new ButtonWidget(null, NINE, 0, 0, 5, 20, CustomColors.Red);
        // A requested width of 5 comes out as 13, which is NINE's minimum width.
        assertEquals(13, button.getData().Dimensions.width());
        // Each call builds a new screen. The button covers 100–113 on screen, so (105,105) hits
        // it, and the click counts as handled only once an onClick handler returns true.
        assertFalse(screen(button).m_6375_(105, 105, 0));
        assertTrue(screen(button.setOnClick(b -> true)).m_6375_(105, 105, 0));

        BufferUploader.draws = draws;
        // Red is 0.1 (rounded) when not hovered and green is 1 when hovered. After
        // setState(Active) a hovered button draws red 1 instead.
        assertEquals("0.1 0.0", colour(button, false));
        assertEquals("0.0 1.0", colour(button, true));
        button.setState(WidgetState.Active);
        assertEquals("1.0 0.0", colour(button, true));
        // A one-element array lets the ContainerData value change between renders without
        // replacing the source.
        int[] selected = {1};
        // Bound to index 0 with value 1. While the data reads 1 the button draws as Active did; at
        // 2 it returns to the plain hovered and unhovered colours, even though setState(Active) is
        // still in force.
        button.setStateSource(new ContainerData() {
            public int m_6413_(int index) { return selected[index]; }
            public void m_8050_(int index, int value) {}
            public int m_6499_() { return 1; }
        }, 0, 1);
        assertEquals("1.0 0.0", colour(button, true));
        selected[0] = 2;
        assertEquals("0.0 1.0", colour(button, true));
        assertEquals("0.1 0.0", colour(button, false));
    }

    // Red and green of the first draw's shader colour.
    String colour(ButtonWidget button, boolean hover) {
        // Cleared so that draws.get(0) is the first draw of this render only.
        draws.clear();
        button.setHovering(hover);
        button.render(new GuiGraphics(), 0, 0, 0);
        var color = draws.get(0).color();
        // Red is rounded to one decimal place so a tinted value compares as fixed text, while
        // green is printed exactly.
        return Math.round(color[0] * 10) / 10f + " " + color[1];
    }

    @Test
    void windowLerpsToTarget() {
        TestGame.load();
        var window = new WindowWidget(null, NINE, 0, 0, 20, 20, 0xFF000000);
        int steps = 0;
        while (window.lerpColor(0xFFFFFFFF, 0.25f)) steps++;
        assertEquals(0xFFFFFFFF, window.getColor());
        assertEquals(4, steps);
    }

    @Test
    void tankTooltip() {
        TestGame.join("Tank");
        // Held in an array so the anonymous handler reads whatever fluid the test swaps in later.
        FluidStack[] fluid = {new FluidStack(Fluids.f_76193_, 2000)};
        var tank = new TankWidget(null, NINE, new IFluidHandler() {
            public FluidStack getFluidInTank(int index) { return fluid[0]; }
            public int getTankCapacity(int index) { return 4000; }
        }, 0, 0, 0, 20, 40);
        String name = fluid[0].getTranslationKey();
        // By default 2000 shows as "2 B" and the 4000 capacity as "4 B", and the fluid line is
        // prefixed with its translation key.
        assertEquals(List.of(name + ": 2 B", "gui.xycraft_machines.tank.capacity: 4 B"), tooltip(tank));
        var mc = Minecraft.m_91087_();
        // Holding either shift or control switches both lines to millibucket text. The finally
        // block releases the key so the default formatting holds for the next key and for the rest
        // of the test.
        for (int key : new int[]{GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_KEY_LEFT_CONTROL}) {
            mc.keyPress(key, 0, GLFW.GLFW_PRESS, 0);
            try {
                var lines = tooltip(tank);
                assertTrue(lines.get(0).endsWith("000 mB") && lines.get(1).endsWith("000 mB"), lines.toString());
            } finally {
                mc.keyPress(key, 0, GLFW.GLFW_RELEASE, 0);
            }
        }
        // 500 is under one bucket, so it shows as "500 mB" without any key held. A custom tooltip
        // is appended after the two fluid lines.
        fluid[0] = new FluidStack(Fluids.f_76193_, 500);
        tank.setToolTip(Component.m_237113_("own"));
        assertEquals(List.of(name + ": 500 mB", "gui.xycraft_machines.tank.capacity: 4 B", "own"), tooltip(tank));
        fluid[0] = FluidStack.EMPTY;
        // An empty fluid replaces the fluid line with the empty-tank key.
        assertEquals("gui.xycraft_machines.tank.empty", tooltip(tank).get(0));
    }

    /**
     * Asks with the cursor at 0,0 and flattens the lines to plain strings so they can be compared
     * with List.of.
     */
    static List<String> tooltip(IWidget widget) {
        var lines = new ArrayList<Component>();
        widget.onToolTip(0, 0, lines);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void nineSlicesAndTiles() {
        TestGame.load();
        assertEquals(16, NINE.ImageResolution);
        assertEquals(13, NINE.MinWidth);
        assertEquals(13, NINE.MinHeight);
        // The centre slice (index 4) spans 4–12 and the last slice (index 8) spans 13–16 of the 16
        // px image.
        assertEquals("Rectangle[x=4.0, y=4.0, width=8.0, height=8.0]", NINE.getSliceComponent(4).toString());
        assertEquals("Rectangle[x=13.0, y=13.0, width=3.0, height=3.0]", NINE.getSliceComponent(8).toString());

        BufferUploader.draws = draws;
        var sprite = new TextureAtlasSprite(null, new SpriteContents(null, null, new NativeImage(16, 16), null, null), 16, 16, 0, 0);
        // A 40x20 area filled with 16 px tiles needs columns of 16, 16 and 8 and rows of 16 and 4,
        // which is six draws. The last tile spans 32–40 by 16–20, and its max U,V of 0.5 and 0.25
        // (8/16 and 4/16) show that partial tiles are cropped, not stretched.
        TiledIcon.render(new PoseStack(), 0, 0, 40, 20, 1, sprite, new TiledIcon.TileConfiguration(true, 40, 20));
        assertEquals(6, draws.size());
        float[] last = bounds(draws.get(5));
        assertArrayEquals(new float[]{32, 16, 40, 20, 0.5f, 0.25f}, last);
        float area = 0;
        for (var draw : draws) {
            float[] b = bounds(draw);
            area += (b[2] - b[0]) * (b[3] - b[1]);
        }
        // Tile areas summing to 40×20 = 800 shows the tiles fill the region without any gap or
        // double cover.
        assertEquals(800, area);
        draws.clear();
        TiledIcon.render(new PoseStack(), 0, 0, 40, 20, 1, sprite, new TiledIcon.TileConfiguration(false, 40, 20));
        // With the first flag false, the first draw is a full 16 px tile set against the far
        // corner: 40-16 = 24 and 20-16 = 4.
        assertArrayEquals(new float[]{24, 4, 40, 20}, java.util.Arrays.copyOf(bounds(draws.get(0)), 4));
    }

    // minX, minY, maxX, maxY, maxU, maxV of a draw.
    static float[] bounds(BufferUploader.Draw draw) {
        // Minimums start at the largest float and maximums at its negation, so the first vertex
        // sets all four bounds. The U,V maximums start at 0.
        float[] b = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, 0, 0};
        for (float[] v : draw.vertices()) {
            b[0] = Math.min(b[0], v[0]);
            b[1] = Math.min(b[1], v[1]);
            b[2] = Math.max(b[2], v[0]);
            b[3] = Math.max(b[3], v[1]);
            b[4] = Math.max(b[4], v[2]);
            b[5] = Math.max(b[5], v[3]);
        }
        return b;
    }
}
