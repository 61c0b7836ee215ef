// Stand-in for the host (Minecraft 1.20.1 / Forge): a chat/tooltip text: literal or translatable, with style and siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    String getString();

    Style m_7383_();

    List<Component> m_7360_();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }

    static MutableComponent m_237119_() { return m_237113_(""); }
}
