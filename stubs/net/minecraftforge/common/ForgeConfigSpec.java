// Stand-in for the host (Minecraft 1.20.1 / Forge): a config spec (sections, comments, defaults, ranges) backed by a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Holds value definitions and their comments and reads them from a TOML file through load; Forge's
 * spec has no such method, and its config tracker hands the spec the parsed file instead.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
        values.forEach(v -> v.spec = this);
    }

    /**
     * Reads the file if present, resets each value that is missing or fails its check (wrong type
     * or out of range) to its default, and rewrites the file with comments only when the file was
     * missing or a value was reset.
     */
    public void load(Path file) {
        try {
            CommentedConfig loaded = TomlFormat.newConfig(LinkedHashMap::new);
            boolean exists = Files.exists(file);
            if (exists) new TomlParser().parse(file, loaded, ParsingMode.REPLACE, FileNotFoundAction.THROW_ERROR);
            boolean dirty = !exists;
            for (ConfigValue<?> v : values) {
                if (!v.valid.test(loaded.get(v.path))) {
                    loaded.set(v.path, v.def);
                    dirty = true;
                }
            }
            if (dirty) {
                comments.forEach((path, comment) -> { if (loaded.contains(path)) loaded.setComment(path, comment); });
                Files.createDirectories(file.toAbsolutePath().getParent());
                new TomlWriter().write(loaded, file, WritingMode.REPLACE);
            }
            config = loaded;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment(List.copyOf(path), "");
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(key(name), defaultValue), "");
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(key(name), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), Map.copyOf(comments));
        }

        private List<String> key(String name) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            return List.copyOf(key);
        }

        private <V extends ConfigValue<?>> V add(V value, String extra) {
            values.add(value);
            takeComment(((ConfigValue<?>) value).path, extra);
            return value;
        }

        private void takeComment(List<String> key, String extra) {
            String text = comment == null ? extra : extra.isEmpty() ? comment : comment + "\n" + extra;
            if (!text.isEmpty()) comments.put(key, text);
            comment = null;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T def;
        private final Predicate<Object> valid;
        private final Function<Object, T> convert;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T def, Predicate<Object> valid, Function<Object, T> convert) {
            this.path = path;
            this.def = def;
            this.valid = valid;
            this.convert = convert;
        }

        public T get() {
            Object value = spec == null || spec.config == null ? null : spec.config.get(path);
            return valid.test(value) ? convert.apply(value) : def;
        }

        public void set(T value) {
            if (spec.config == null) spec.config = TomlFormat.newConfig(LinkedHashMap::new);
            spec.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) {
            super(path, def, o -> o instanceof Boolean, o -> (Boolean) o);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, double min, double max) {
            super(path, def, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max, o -> ((Number) o).doubleValue());
        }
    }
}
