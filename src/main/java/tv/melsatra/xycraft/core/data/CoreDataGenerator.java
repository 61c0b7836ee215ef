/*
 * Registers data generators on the mod event bus when GatherDataEvent fires. When server data is
 * included it adds a block tag provider and an item tag provider; when client data is included it
 * adds an en_us language provider. Each provider is added with its run flag set to true.
 */
package tv.melsatra.xycraft.core.data;

import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "xycraft_core", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CoreDataGenerator {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        var generator = event.getGenerator();
        var output = generator.getPackOutput();
        var existingFileHelper = event.getExistingFileHelper();
        var lookup = event.getLookupProvider();

        if (event.includeServer()) {
            var blockTagGen = new CoreBlockTagDataGen(output, lookup, "xycraft_core", existingFileHelper);
            // Built after blockTagGen because it takes blockTagGen.m_274426_() as its block tag
            // lookup. Reordering these two constructions would leave that argument without a
            // source.
            var itemTagGen = new CoreItemTagDataGen(output, event.getLookupProvider(), blockTagGen.m_274426_(), "xycraft_core", existingFileHelper);
            generator.addProvider(true, blockTagGen);
            generator.addProvider(true, itemTagGen);
        }
        if (event.includeClient()) {
            generator.addProvider(true, new CoreLanguageDataGen(output, "xycraft_core", "en_us"));
        }
    }
}
