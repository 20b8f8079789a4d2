// Stand-in for Forge's ForgeConfigSpec: only what moonsp calls, plus load() for ModConfig.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /** Host: reads the file when it exists (a value its check refuses falls back to the default), else writes the defaults. */
    public void load(Path file) {
        // A missing or refused value falls back to its default in memory only; the file is left as
        // it is, unlike Forge, which corrects the file and saves it.
        if (Files.exists(file)) {
            CommentedConfig c = new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR);
            values.forEach(v -> v.load(c.get(v.path)));
            return;
        }
        CommentedConfig c = TomlFormat.newConfig(LinkedHashMap::new);
        values.forEach(v -> {
            v.load(v.def);
            c.set(v.path, v.def);
        });
        comments.forEach((path, text) -> c.setComment(path, text));
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            new TomlWriter().write(c, file, WritingMode.REPLACE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T def;
        private final UnaryOperator<Object> check;
        private T value;

        ConfigValue(List<String> path, T def, UnaryOperator<Object> check) {
            this.path = path;
            this.def = def;
            this.check = check;
        }

        /** check returns the (corrected) value, or null to use the default. */
        @SuppressWarnings("unchecked")
        void load(Object raw) {
            Object v = raw == null ? null : check.apply(raw);
            value = v == null ? def : (T) v;
        }

        @Override
        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = " " + String.join("\n ", lines);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T def) {
            return add(path, def, o -> def.getClass().isInstance(o) ? o : null);
        }

        public ConfigValue<Integer> defineInRange(String path, int def, int min, int max) {
            comment = (comment == null ? "" : comment + "\n") + " Range: " + min + " ~ " + max;
            // An out-of-range number falls back to the default here, where Forge clamps it to the
            // nearest bound.
            return add(path, def, o -> o instanceof Integer i && i >= min && i <= max ? o : null);
        }

        /** Entries the validator refuses are dropped. */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> def, Predicate<Object> validator) {
            return add(path, def, o -> o instanceof List<?> l ? l.stream().filter(validator).toList() : null);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values), comments); }

        private <T> ConfigValue<T> add(String name, T def, UnaryOperator<Object> check) {
            // The whole name is kept as one key, whereas Forge splits a dotted name into nested
            // sections.
            ConfigValue<T> v = new ConfigValue<>(List.of(name), def, check);
            values.add(v);
            if (comment != null) comments.put(v.path, comment);
            comment = null;
            return v;
        }
    }
}
