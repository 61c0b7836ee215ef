// Stand-in for the host (Minecraft 1.20.1 / Forge): a text style: colour and formats.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Formats can't be set off, so over never clears a base format, unlike the real style.
 */
public record Style(Integer color, Set<ChatFormatting> formats) {
    public static final Style f_131099_ = new Style(null, Set.of());

    public Style m_178520_(int rgb) { return new Style(rgb & 0xFFFFFF, formats); }

    Style apply(ChatFormatting f) {
        if (f == ChatFormatting.RESET) return f_131099_;
        if (f.m_126665_() != null) return new Style(f.m_126665_(), formats);
        Set<ChatFormatting> set = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        set.add(f);
        return new Style(color, Collections.unmodifiableSet(set));
    }

    Style over(Style base) {
        Set<ChatFormatting> set = EnumSet.noneOf(ChatFormatting.class);
        set.addAll(base.formats);
        set.addAll(formats);
        return new Style(color != null ? color : base.color, Collections.unmodifiableSet(set));
    }
}
