// Stand-in for the Bukkit API (no registry serves it): a section of a configuration, keyed by
// dotted paths ("a.b.c"); nested sections are ConfigurationSections.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof ConfigurationSection) {
                for (String k : ((ConfigurationSection) e.getValue()).getKeys(true)) {
                    keys.add(e.getKey() + "." + k);
                }
            }
        }
        return keys;
    }

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            return map.get(path);
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1)) : null;
    }

    /**
     * Setting null on a dotted path still creates the missing parent sections, unlike Bukkit,
     * which returns without creating them.
     */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) {
                map.remove(path);
            } else {
                map.put(path, value);
            }
            return;
        }
        String head = path.substring(0, dot);
        if (!(map.get(head) instanceof ConfigurationSection)) {
            map.put(head, new ConfigurationSection());
        }
        ((ConfigurationSection) map.get(head)).set(path.substring(dot + 1), value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object o = get(path);
        return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection();
        set(path, section);
        return section;
    }

    public int getInt(String path) {
        return getInt(path, 0);
    }

    public int getInt(String path, int def) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).intValue() : def;
    }

    public long getLong(String path, long def) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).longValue() : def;
    }

    public String getString(String path, String def) {
        Object o = get(path);
        return o == null || o instanceof ConfigurationSection ? def : o.toString();
    }

    public boolean getBoolean(String path, boolean def) {
        Object o = get(path);
        return o instanceof Boolean ? (Boolean) o : def;
    }

    /**
     * Turns every element, null or map included, into a string, unlike Bukkit, which keeps only
     * strings and primitive wrappers.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List) {
            for (Object o : (List<?>) get(path)) {
                list.add(String.valueOf(o));
            }
        }
        return list;
    }
}
