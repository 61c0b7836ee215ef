/*
 * Builds one client-side Forge config spec and registers it as a file inside an "xycraft"
 * subfolder of the config directory. The static initializer runs setupConfig, which fills the
 * three public value handles, and only then builds ClientConfigs. As a result the handles and the
 * spec both exist once the class is loaded. register first creates the folder and then hands the
 * spec to Forge as a CLIENT config.
 */
package tv.melsatra.xycraft.core.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.loading.FMLPaths;

import tv.melsatra.xycraft.core.utils.IRegister;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CoreConfig implements IRegister {

    /**
     * Single shared instance, because register is an instance method from IRegister and callers
     * need an object to call it on.
     */
    public static final CoreConfig Instance = new CoreConfig();

    public static final ForgeConfigSpec ClientConfigs;

    /**
     * Left non-final because setupConfig assigns them from inside the static initializer rather
     * than at declaration.
     */
    public static ForgeConfigSpec.BooleanValue ShowItemTags;
    public static ForgeConfigSpec.BooleanValue ShowReloadMessage;
    public static ForgeConfigSpec.DoubleValue UIInterpolationSpeed;

    static {
        final var configBuilder = new ForgeConfigSpec.Builder();
        // Must run before build, since the spec is built only from the entries defined on the
        // builder up to that point.
        setupConfig(configBuilder);
        ClientConfigs = configBuilder.build();
    }

    private static void setupConfig(ForgeConfigSpec.Builder configBuilder) {
        configBuilder.comment("Used primarily for debugging or pack creation. May not be ideal to have turned on when playing the game");

        // Every entry defined until the matching pop is grouped under this section name in the
        // file.
        configBuilder.push("Debug Settings");

        ShowItemTags = configBuilder.comment("Show item tags in the tooltip of an item, when using advanced tooltips (F3 + h).").define("show_item_tags", false);
        ShowReloadMessage = configBuilder.comment("Play a ding and print a message upon successful reload").define("show_reload_message", true);
        // Default is 0.25, and the allowed range is 0.001 to 1 inclusive.
        UIInterpolationSpeed = configBuilder.comment("How fast a ui should change states each tick (example between two colors)").defineInRange("ui_interpolation_speed", 250d / 1000d, 1d / 1000d, 1);

        configBuilder.pop();
    }

    @SubscribeEvent
    public static void onLoad(ModConfigEvent.Loading event) {
    }

    @SubscribeEvent
    public static void onReload(ModConfigEvent.Reloading event) {
    }

    @Override
    public void register(ModLoadingContext context) {
        // Make sure the xycraft config folder exists before registering a config inside it
        FMLPaths.getOrCreateGameRelativePath(FMLPaths.CONFIGDIR.get().resolve("xycraft"));

        // The path is relative to the config directory, so the file is placed in the folder
        // created just above.
        context.registerConfig(ModConfig.Type.CLIENT, ClientConfigs, "xycraft/core_client.toml");
    }
}
