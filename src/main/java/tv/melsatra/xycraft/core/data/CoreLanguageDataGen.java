/*
 * Language provider that writes fixed translation keys and texts for the locale given at
 * construction; CoreDataGenerator creates it for en_us. The handleLang helpers add a block or item
 * entry whose text is the content's own localized name for the stored locale.
 */
package tv.melsatra.xycraft.core.data;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;
import net.minecraftforge.common.data.LanguageProvider;

import tv.melsatra.xycraft.core.content.BlockContent;
import tv.melsatra.xycraft.core.content.ItemContent;

public class CoreLanguageDataGen extends LanguageProvider implements IConditionBuilder {
    /**
     * Kept because handleLang asks each content for its name in this locale.
     */
    private final String locale;

    public CoreLanguageDataGen(PackOutput output, String modId, String locale) {
        super(output, modId, locale);
        this.locale = locale;
    }

    @Override
    protected void addTranslations() {
        add("xycraft.core.system.finished_reloading", "Reload has finished!");
        add("gui.xycraft_core.slot.strict", "Strict Mode");
        // %1$s is a positional placeholder that is filled in when this text is formatted.
        add("gui.xycraft_core.slot.strict.set", "Use %1$s to toggle Strict Mode");
        add("key.category.xycraft_core.key_binds", "XyCraft");
        add("key.xycraft_core.modifier_key", "Modifier Key");
    }

    private void handleLang(BlockContent wrapper) {
        add(wrapper.block(), wrapper.getLocalizedName(locale));
    }

    private void handleLang(ItemContent wrapper) {
        add(wrapper.item(), wrapper.getLocalizedName(locale));
    }
}
