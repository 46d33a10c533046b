// Stand-in for Forge's ConfigTracker: the registered configs, loaded from (or written to) their TOML files.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new ArrayList<>();

    static { Config.setInsertionOrderPreserved(true); }

    void trackConfig(ModConfig config) { configs.add(config); }
    public List<ModConfig> configs() { return List.copyOf(configs); }

    /** Loads each config of this type from dir; a missing file, or one with missing or invalid values, is (re)written. */
    public void loadConfigs(ModConfig.Type type, Path dir) {
        try {
            Files.createDirectories(dir);
            for (ModConfig config : configs) {
                if (config.getType() != type) continue;
                Path file = dir.resolve(config.getFileName());
                boolean exists = Files.exists(file);
                CommentedConfig data;
                if (exists) try (Reader r = Files.newBufferedReader(file)) { data = new TomlParser().parse(r); }
                else data = TomlFormat.newConfig();
                if (config.getSpec().correct(data) > 0 || !exists)
                    try (Writer w = Files.newBufferedWriter(file)) { new TomlWriter().write(data, w); }
                config.getSpec().acceptConfig(data);
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
