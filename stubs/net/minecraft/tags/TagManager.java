// Stand-in for the host (Minecraft 1.20.1 / Forge): tag membership read from data/<ns>/tags/<dir>/<path>.json on the classpath.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

public class TagManager {
    private static volatile Map<String, Map<ResourceLocation, Set<ResourceLocation>>> tags = Map.of();

    private static String dirOf(ResourceLocation registry) {
        if (!registry.m_135827_().equals("minecraft")) return registry.m_135827_() + "/" + registry.m_135815_();
        return switch (registry.m_135815_()) {
            case "block", "item", "fluid", "entity_type", "game_event" -> registry.m_135815_() + "s";
            default -> registry.m_135815_();
        };
    }

    @SuppressWarnings("unchecked")
    private static ForgeRegistry<Object> registry(ResourceKey<?> key) {
        return RegistryManager.ACTIVE.getRegistry((ResourceKey<Registry<Object>>) key);
    }

    public static boolean contains(TagKey<?> tag, Object value) {
        ForgeRegistry<Object> registry = registry(tag.f_203867_());
        if (registry == null || value == null) return false;
        ResourceLocation id = registry.getKey(value);
        Set<ResourceLocation> members = tags.getOrDefault(dirOf(registry.getRegistryName()), Map.of()).get(tag.f_203868_());
        return id != null && members != null && members.contains(id);
    }

    public static <T> Stream<TagKey<T>> tagsOf(ResourceKey<? extends Registry<T>> registryKey, T value) {
        ForgeRegistry<Object> registry = registry(registryKey);
        ResourceLocation id = registry == null ? null : registry.getKey(value);
        if (id == null) return Stream.empty();
        return tags.getOrDefault(dirOf(registry.getRegistryName()), Map.of()).entrySet().stream()
                .filter(entry -> entry.getValue().contains(id))
                .map(entry -> TagKey.m_203882_(registryKey, entry.getKey()));
    }

    public static void loadServerData() {
        Map<String, Map<ResourceLocation, List<String>>> raw = new HashMap<>();
        try {
            // Tags are read from every data folder on the classpath instead of through a resource
            // manager, so a replace entry clears only what roots read earlier in class loader
            // order gave.
            Enumeration<URL> roots = TagManager.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) readRoot(roots.nextElement(), raw);
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read tag data", e);
        }
        Map<String, Map<ResourceLocation, Set<ResourceLocation>>> resolved = new HashMap<>();
        raw.forEach((dir, dirTags) -> {
            Map<ResourceLocation, Set<ResourceLocation>> out = new HashMap<>();
            for (ResourceLocation tagId : dirTags.keySet()) resolve(dir, tagId, dirTags, out, new HashSet<>());
            resolved.put(dir, Collections.unmodifiableMap(out));
        });
        tags = Collections.unmodifiableMap(resolved);
        MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent(TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD));
    }

    private static Set<ResourceLocation> resolve(String dir, ResourceLocation tagId, Map<ResourceLocation, List<String>> raw,
                                                 Map<ResourceLocation, Set<ResourceLocation>> out, Set<ResourceLocation> visiting) {
        if (out.containsKey(tagId)) return out.get(tagId);
        if (!visiting.add(tagId)) throw new IllegalStateException("Tag cycle through " + dir + " tag " + tagId);
        Set<ResourceLocation> members = new LinkedHashSet<>();
        for (String entry : raw.getOrDefault(tagId, List.of())) {
            // Plain ids are added without any registry check, and a missing tag reference only
            // logs a warning and is skipped, while the real loader rejects a tag with a missing
            // required reference.
            if (!entry.startsWith("#")) members.add(new ResourceLocation(entry));
            else if (raw.containsKey(new ResourceLocation(entry.substring(1))))
                members.addAll(resolve(dir, new ResourceLocation(entry.substring(1)), raw, out, visiting));
            else LogUtils.getLogger().warn("Tag {} in {} refers to missing tag {}", tagId, dir, entry);
        }
        out.put(tagId, Collections.unmodifiableSet(members));
        return members;
    }

    private static void readRoot(URL root, Map<String, Map<ResourceLocation, List<String>>> raw) throws IOException, URISyntaxException {
        if (root.getProtocol().equals("file")) {
            Path base = Paths.get(root.toURI());
            try (Stream<Path> files = Files.walk(base)) {
                for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                    try (InputStream in = Files.newInputStream(file)) {
                        readFile(base.relativize(file).toString().replace('\\', '/'), in, raw);
                    }
                }
            }
        } else if (root.openConnection() instanceof JarURLConnection connection) {
            var jar = connection.getJarFile();
            for (var entry : Collections.list(jar.entries())) {
                if (entry.isDirectory() || !entry.getName().startsWith("data/")) continue;
                try (InputStream in = jar.getInputStream(entry)) {
                    readFile(entry.getName().substring("data/".length()), in, raw);
                }
            }
        }
    }

    private static void readFile(String relative, InputStream in, Map<String, Map<ResourceLocation, List<String>>> raw) throws IOException {
        String[] parts = relative.split("/", 3);
        if (parts.length < 3 || !parts[1].equals("tags") || !parts[2].endsWith(".json")) return;
        String rest = parts[2].substring(0, parts[2].length() - ".json".length());
        int first = rest.indexOf('/');
        if (first < 0) return;
        int split = first;
        if (!List.of("blocks", "items", "fluids", "entity_types", "game_events").contains(rest.substring(0, first)) && rest.indexOf('/', first + 1) > 0)
            split = rest.indexOf('/', first + 1);
        String dir = rest.substring(0, split);
        String path = rest.substring(split + 1);
        JsonObject json;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        List<String> values = raw.computeIfAbsent(dir, d -> new HashMap<>()).computeIfAbsent(new ResourceLocation(parts[0], path), id -> new ArrayList<>());
        if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
        if (!json.has("values")) return;
        // Object entries give only their id and any required flag is ignored, unlike the real
        // loader, where required false lets a missing entry be skipped.
        for (JsonElement value : json.getAsJsonArray("values"))
            values.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
    }
}
