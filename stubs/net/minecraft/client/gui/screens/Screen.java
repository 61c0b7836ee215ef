// Stand-in for the host (Minecraft 1.20.1 / Forge): a GUI screen (size, title, font, input hooks).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected final Component f_96539_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;

    protected Screen(Component title) {
        f_96539_ = title;
    }

    /**
     * Ignores the minecraft argument and makes a new Font on each call, where Minecraft uses the
     * client's shared font and Forge posts init events.
     */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96547_ = new Font();
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    public void m_7379_() {
    }

    public boolean m_6375_(double x, double y, int button) {
        return false;
    }

    public boolean m_6348_(double x, double y, int button) {
        return false;
    }

    public boolean m_6050_(double x, double y, double amount) {
        return false;
    }

    public static boolean m_96638_() {
        var keys = Minecraft.m_91087_().keysDown;
        return keys.contains(GLFW.GLFW_KEY_LEFT_SHIFT) || keys.contains(GLFW.GLFW_KEY_RIGHT_SHIFT);
    }
}
