// Stand-in for the host (Minecraft 1.20.1 / Forge): finds and constructs the mods on the classpath and runs the loading phases on their buses.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.client.Minecraft;
import net.minecraft.data.DataGenerator;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.GameData;

import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Unlike FML's loader, which discovers mods through its own locators and fires lifecycle events on
 * parallel workers, this one reads mods.toml resources, loads only classes whose bytes hold the
 * Mod annotation name, and posts every event on the calling thread, one mod at a time.
 */
public class ModLoader {
    private static final ModLoader INSTANCE = new ModLoader();
    private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod";

    private static final class LoadedMod {
        final FMLJavaModLoadingContext context;
        int stage;

        LoadedMod(FMLJavaModLoadingContext context) { this.context = context; }
    }

    private final Map<String, LoadedMod> mods = new LinkedHashMap<>();
    private final List<PreparableReloadListener> reloadListeners = new ArrayList<>();

    public static ModLoader get() { return INSTANCE; }

    boolean isLoaded(String modId) { return mods.containsKey(modId); }

    public void loadMods(Class<?>... extraModClasses) {
        ClassLoader loader = ModLoader.class.getClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                List<String> ids = new ArrayList<>();
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    List<Config> entries = new TomlParser().parse(reader).get("mods");
                    for (Config entry : entries) ids.add(entry.get("modId"));
                }
                List<Class<?>> classes = scan(url, loader);
                for (String id : ids) {
                    Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id)).findFirst()
                        .orElseThrow(() -> new IllegalStateException("No @Mod class for mod " + id + " in " + url));
                    load(id, modClass, classes);
                }
            }
            for (Class<?> modClass : extraModClasses)
                load(modClass.getAnnotation(Mod.class).value(), modClass, scan(modClass.getProtectionDomain().getCodeSource().getLocation(), loader));
        } catch (Exception e) {
            throw e instanceof RuntimeException r ? r : new RuntimeException(e);
        }
    }

    private static List<Class<?>> scan(URL location, ClassLoader loader) throws Exception {
        FileSystem jar = null;
        Path root;
        if (location.getProtocol().equals("jar")) {
            jar = FileSystems.newFileSystem(Path.of(((JarURLConnection) location.openConnection()).getJarFileURL().toURI()), (ClassLoader) null);
            root = jar.getPath("/");
        } else {
            root = Path.of(location.toURI());
            if (root.endsWith(Path.of("META-INF", "mods.toml"))) root = root.getParent().getParent();
            else if (Files.isRegularFile(root)) root = (jar = FileSystems.newFileSystem(root, (ClassLoader) null)).getPath("/");
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(MOD_ANNOTATION)) continue;
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                } catch (ClassNotFoundException | LinkageError ignored) {
                }
            }
        } finally {
            if (jar != null) jar.close();
        }
        return classes;
    }

    private void load(String modId, Class<?> modClass, List<Class<?>> classes) {
        if (mods.containsKey(modId)) return;
        LoadedMod mod = new LoadedMod(new FMLJavaModLoadingContext(modId));
        mods.put(modId, mod);
        inContext(mod, () -> {
            try {
                var constructor = modClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                constructor.newInstance();
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                // Registers a subscriber only when its sides include Dist.CLIENT, as if always
                // running on a client; Forge compares against the side actually running.
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId)) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
                    subscriber.bus().bus().register(c);
            }
            return null;
        });
    }

    private static <T> T inContext(LoadedMod mod, Supplier<T> action) {
        ModLoadingContext previous = ModLoadingContext.setActive(mod.context);
        try {
            return action.get();
        } finally {
            ModLoadingContext.setActive(previous);
        }
    }

    private <E extends Event> List<E> postEach(List<LoadedMod> targets, Supplier<E> factory) {
        List<E> events = new ArrayList<>();
        for (LoadedMod mod : targets) {
            E event = factory.get();
            inContext(mod, () -> mod.context.getModEventBus().post(event));
            events.add(event);
        }
        return events;
    }

    private void registries() {
        List<IEventBus> buses = new ArrayList<>();
        for (LoadedMod mod : mods.values()) {
            if (mod.stage == 0) {
                buses.add(mod.context.getModEventBus());
                mod.stage = 1;
            }
        }
        if (buses.isEmpty()) return;
        GameData.postNewRegistryEvent(buses);
        GameData.postRegisterEvents(buses);
    }

    public void runPhases() {
        registries();
        List<LoadedMod> todo = mods.values().stream().filter(m -> m.stage == 1).toList();
        for (LoadedMod mod : todo) {
            for (ModConfig config : ((ModLoadingContext) mod.context).configs) {
                config.getSpec().load(FMLPaths.CONFIGDIR.get().resolve(config.getFileName()));
                inContext(mod, () -> mod.context.getModEventBus().post(new ModConfigEvent.Loading(config)));
            }
        }
        // No FMLConstructModEvent, FMLCommonSetupEvent or FMLLoadCompleteEvent is posted, while
        // Forge sends common setup ahead of client setup and load complete at the end.
        postEach(todo, FMLClientSetupEvent::new);
        postEach(todo, RegisterKeyMappingsEvent::new);
        postEach(todo, RegisterTextureAtlasSpriteLoadersEvent::new);
        postEach(todo, ModelEvent.RegisterGeometryLoaders::new);
        postEach(todo, RegisterColorHandlersEvent.Block::new);
        postEach(todo, RegisterColorHandlersEvent.Item::new);
        postEach(todo, RegisterClientReloadListenersEvent::new).forEach(e -> reloadListeners.addAll(e.getListeners()));
        reloadResources();
        postEach(todo, InterModEnqueueEvent::new);
        postEach(mods.values().stream().filter(m -> todo.contains(m) || InterModComms.hasMessages(m.context.getActiveNamespace())).toList(), InterModProcessEvent::new);
        todo.forEach(m -> m.stage = 2);
    }

    public void reloadResources() {
        var barrier = new PreparableReloadListener.PreparationBarrier() {
            @Override
            public <T> CompletableFuture<T> m_6769_(T value) { return CompletableFuture.completedFuture(value); }
        };
        for (PreparableReloadListener listener : reloadListeners)
            listener.m_5540_(barrier, Minecraft.m_91087_().m_91098_(), null, null, Runnable::run, Runnable::run).join();
    }

    public void runData(Path out, boolean server, boolean client) {
        registries();
        for (LoadedMod mod : mods.values()) {
            DataGenerator generator = new DataGenerator(out);
            inContext(mod, () -> mod.context.getModEventBus().post(new GatherDataEvent(generator, server, client)));
            try {
                // Runs each mod's generator right after its event; Forge posts the event to all
                // mods first and then runs the generators together.
                generator.run();
            } catch (Exception e) {
                throw e instanceof RuntimeException r ? r : new RuntimeException(e);
            }
        }
    }
}
