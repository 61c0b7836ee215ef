// Stand-in for the host (Minecraft 1.20.1 / Forge): a creative tab and its builder (title, Forge tab factory).
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component displayName;

    public CreativeModeTab(Builder builder) { this.displayName = builder.title; }

    public Component getDisplayName() { return displayName; }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        /**
         * Without a title call the tab's name stays null here, while the real builder starts from
         * an empty component.
         */
        private Component title;
        private Function<Builder, CreativeModeTab> tabFactory = CreativeModeTab::new;

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder withTabFactory(Function<Builder, CreativeModeTab> tabFactory) {
            this.tabFactory = tabFactory;
            return this;
        }

        public CreativeModeTab m_257652_() { return tabFactory.apply(this); }
    }
}
