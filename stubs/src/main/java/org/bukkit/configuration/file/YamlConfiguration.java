// Stand-in for the Bukkit API (no registry serves it): a configuration read from and written to
// YAML through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends ConfigurationSection {

    /** Reads the file; a missing or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (InputStream in = Files.newInputStream(file.toPath())) {
            config.load(in);
        } catch (IOException | InvalidConfigurationException ex) {
            // as a server does: the configuration stays empty
        }
        return config;
    }

    public void load(InputStream stream) throws IOException, InvalidConfigurationException {
        if (stream == null) {
            throw new IllegalArgumentException("Stream cannot be null");
        }
        Object root;
        try {
            root = new Yaml().load(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        } catch (YAMLException ex) {
            throw new InvalidConfigurationException(ex.getMessage());
        }
        if (root != null && !(root instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a map");
        }
        map.clear();
        fill(this, (Map<?, ?>) root);
    }

    /**
     * Every nested map becomes a section, unlike Bukkit, whose loader turns a map holding the ==
     * key into a deserialized object.
     */
    private static void fill(ConfigurationSection section, Map<?, ?> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<?, ?> e : values.entrySet()) {
            if (e.getValue() instanceof Map) {
                fill(section.createSection(String.valueOf(e.getKey())), (Map<?, ?>) e.getValue());
            } else {
                section.set(String.valueOf(e.getKey()), e.getValue());
            }
        }
    }

    /**
     * Dumps values with snakeyaml's plain representer, unlike Bukkit, which writes
     * ConfigurationSerializable values as maps with a == key.
     */
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        if (file.getAbsoluteFile().getParentFile() != null) {
            Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        }
        Files.writeString(file.toPath(), new Yaml(options).dump(toMap(this)));
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key);
            out.put(key, value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
        }
        return out;
    }
}
