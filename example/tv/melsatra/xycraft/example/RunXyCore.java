/*
 * Runs the mod from a plain main method: paths are set, mods load, and then one of two branches
 * follows. A data run writes the generated files and lists each one. Any other run goes through
 * the loading phases and prints what they set up: config values, rule keys, network messages, IMC,
 * key mappings, loaders and colour handler counts.
 */
package tv.melsatra.xycraft.example;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.geometry.GeometryLoaderManager;
import net.minecraftforge.client.textures.TextureAtlasSpriteLoaderManager;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;

import tv.melsatra.xycraft.core.XyCore;
import tv.melsatra.xycraft.core.config.CoreConfig;
import tv.melsatra.xycraft.core.utils.rules.CoreRules;

/**
 * Does the host's part: loads the mod with the stand-in loader, runs the loading phases and prints
 * what the mod registered. With "data DIR" it runs the data generators into DIR instead.
 */
public class RunXyCore {
    public static void main(String[] args) throws IOException {
        // The relative path "run" resolves against the working directory, and the config path
        // printed below is resolved from it.
        FMLPaths.loadAbsolutePaths(Path.of("run"));
        ModLoader loader = ModLoader.get();
        // Both branches below work on the mods loaded here.
        loader.loadMods();
        // Only exactly two arguments with data first select generation; for example "data" alone
        // or "data out extra" falls through to the normal run.
        if (args.length == 2 && args[0].equals("data")) {
            Path out = Path.of(args[1]);
            loader.runData(out, true, true);
            try (Stream<Path> files = Files.walk(out)) {
                // Sorting gives a listing order that does not depend on the walk order;
                // directories are left out.
                files.filter(Files::isRegularFile).sorted().forEach(file -> System.out.println("wrote " + file));
            }
            // Returning here skips the phases, so a data run prints nothing else.
            return;
        }
        loader.runPhases();

        Path config = FMLPaths.CONFIGDIR.get().resolve("xycraft/core_client.toml");
        System.out.println("config " + config + ": show_item_tags=" + CoreConfig.ShowItemTags.get()
            + " show_reload_message=" + CoreConfig.ShowReloadMessage.get()
            + " ui_interpolation_speed=" + CoreConfig.UIInterpolationSpeed.get());
        System.out.println("registry " + CoreRules.registry.get().getRegistryName() + ": " + CoreRules.registry.get().getKeys());
        NetworkRegistry.getChannels().forEach(channel -> {
            System.out.println("channel " + channel.getName() + " version \"" + channel.getVersion() + "\"");
            // Each entry pairs a message id with the class registered for it.
            channel.getMessages().forEach((id, type) -> System.out.println("  message " + id + " " + type.getSimpleName()));
        });
        // Only messages sent to darkmodeeverywhere are listed, and each body comes from calling
        // its supplier.
        InterModComms.getMessages("darkmodeeverywhere").forEach(message -> System.out.println("imc to " + message.modId()
            + " method " + message.method() + " body " + message.messageSupplier().get() + " from " + message.senderModId()));
        for (KeyMapping key : Minecraft.m_91087_().keyMappings) {
            System.out.println("key mapping " + key.name + " category " + key.category + " key " + key.keyCode);
        }
        ResourceLocation geometry = new ResourceLocation(XyCore.ModId, "connected_textures");
        System.out.println("geometry loader " + geometry + ": " + GeometryLoaderManager.get(geometry).getClass().getName());
        ResourceLocation sprite = new ResourceLocation(XyCore.ModId, "fxsprite");
        System.out.println("sprite loader " + sprite + ": " + TextureAtlasSpriteLoaderManager.get(sprite).getClass().getName());
        System.out.println("colour handlers: " + Minecraft.m_91087_().blockColors.size() + " blocks, " + Minecraft.m_91087_().itemColors.size() + " items");
    }
}
