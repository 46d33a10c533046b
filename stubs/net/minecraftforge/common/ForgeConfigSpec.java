// Stand-in for Forge's ForgeConfigSpec: typed, commented config entries read from a TOML config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;

/**
 * Forge's ForgeConfigSpec is also a config wrapper implementing IConfigSpec; this one only holds
 * its values and section comments.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sections;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sections) {
        this.values = values; this.sections = sections;
        values.forEach(v -> v.spec = this);
    }


    /** Sets every missing or invalid value to its default and every comment; returns the number of values corrected. */
    public int correct(CommentedConfig config) {
        int fixed = 0;
        for (ConfigValue<?> v : values) {
            if (v.read.apply(config.get(v.path)) == null) {
                config.set(v.path, v.def instanceof Enum<?> e ? e.name() : v.def);
                fixed++;
            }
            if (v.comment != null) config.setComment(v.path, v.comment);
        }
        sections.forEach(config::setComment);
        return fixed;
    }

    /** Takes the (corrected) config's values. */
    public void acceptConfig(CommentedConfig config) {
        for (ConfigValue<?> v : values) v.accept(config.get(v.path));
        loaded = true;
    }

    /**
     * Defines only boolean, int, double and enum values, where Forge's Builder also defines
     * strings, longs, lists and other types.
     */
    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sections = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String text) { comment = text; return this; }
        public Builder push(String name) {
            path.add(name);
            if (comment != null) sections.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public BooleanValue define(String name, boolean def) {
            return new BooleanValue(this, name, def, null, o -> o instanceof Boolean b ? b : null);
        }
        public IntValue defineInRange(String name, int def, int min, int max) {
            return new IntValue(this, name, def, "Range: " + min + " ~ " + max,
                    o -> (o instanceof Integer || o instanceof Long) && ((Number) o).longValue() >= min && ((Number) o).longValue() <= max ? ((Number) o).intValue() : null);
        }
        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return new DoubleValue(this, name, def, "Range: " + min + " ~ " + max,
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }
        public <V extends Enum<V>> EnumValue<V> defineEnum(String name, V def) {
            V[] all = def.getDeclaringClass().getEnumConstants();
            return new EnumValue<>(this, name, def, "Allowed Values: " + Arrays.stream(all).map(Enum::name).collect(Collectors.joining(", ")),
                    o -> o instanceof String s ? Arrays.stream(all).filter(c -> c.name().equalsIgnoreCase(s)).findFirst().orElse(null) : null);
        }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values), Map.copyOf(sections)); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T def;
        private final String comment;
        private final Function<Object, T> read;
        private ForgeConfigSpec spec;
        private T value;

        ConfigValue(Builder b, String name, T def, String rule, Function<Object, T> read) {
            path = Stream.concat(b.path.stream(), Stream.of(name)).toList();
            this.def = def; this.read = read;
            comment = b.comment == null ? rule : rule == null ? b.comment : b.comment + "\n" + rule;
            b.comment = null;
            b.values.add(this);
        }
        void accept(Object raw) { T v = read.apply(raw); value = v == null ? def : v; }
        @Override public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder b, String n, Boolean d, String r, Function<Object, Boolean> f) { super(b, n, d, r, f); }
    }
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder b, String n, Integer d, String r, Function<Object, Integer> f) { super(b, n, d, r, f); }
    }
    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder b, String n, Double d, String r, Function<Object, Double> f) { super(b, n, d, r, f); }
    }
    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(Builder b, String n, T d, String r, Function<Object, T> f) { super(b, n, d, r, f); }
    }
}
