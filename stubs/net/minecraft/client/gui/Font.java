// Stand-in for the host (Minecraft 1.20.1 / Forge): text measuring (6 pixels per character, nothing is drawn).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int m_92852_(Component text) {
        // Host widths vary per glyph.
        return text.getString().length() * 6;
    }
}
