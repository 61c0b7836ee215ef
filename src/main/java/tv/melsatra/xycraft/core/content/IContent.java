/*
 * Defines a fluent contract for registered content: an id, a model path, per-locale names and a
 * creative tab, with setters returning T for chaining.
 */
package tv.melsatra.xycraft.core.content;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.RegistryObject;

public interface IContent<T> {
    ResourceLocation id();
    T withModelPath(String modelPath);
    /**
     * Shorthand that stores the name under the en_us locale.
     */
    default T withName(String localizedName) {
        return withName("en_us", localizedName);
    }
    T withName(String locale, String localizedName);
    String getLocalizedName(String locale);
    String modelPath();
    RegistryObject<CreativeModeTab> tab();
    T setTab(RegistryObject<CreativeModeTab> tab);
    /**
     * By default the count is ignored and this is cast to T unchecked, which holds when the
     * implementer uses itself as T, as FluidContent and ItemContent do.
     */
    default T enableToolTip(int count) {
        return (T) this;
    }
    default void setToolTip() {
    }
}
