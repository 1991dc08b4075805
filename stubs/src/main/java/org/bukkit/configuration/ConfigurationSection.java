// Stand-in for the Bukkit API: a configuration, or a section of one, over the nested maps that
// SnakeYAML reads and writes. Paths are keys joined by dots.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ConfigurationSection {
  private final Map<String, Object> values;
  private final Map<String, Object> defaults;

  public ConfigurationSection(Map<String, Object> values, Map<String, Object> defaults) {
    this.values = values;
    this.defaults = defaults;
  }

  public Map<String, Object> getValues() {
    return values;
  }

  /**
   * Defaults are never consulted here, unlike Bukkit, which falls back to them for a missing path.
   */
  private Object get(String path) {
    Object value = values;
    for (String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
    }
    return value;
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public ConfigurationSection getConfigurationSection(String path) {
    Object value = get(path);
    return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value, null) : null;
  }

  /**
   * The deep flag is ignored and only top-level keys are returned, whereas Bukkit also lists
   * nested paths when deep is true.
   */
  public Set<String> getKeys(boolean deep) {
    return new LinkedHashSet<>(values.keySet());
  }

  public void set(String path, Object value) {
    Map<String, Object> section = values;
    String[] keys = path.split("\\.");
    for (int i = 0; i < keys.length - 1; i++) {
      if (!(section.get(keys[i]) instanceof Map)) {
        section.put(keys[i], new LinkedHashMap<String, Object>());
      }
      section = (Map<String, Object>) section.get(keys[i]);
    }
    section.put(keys[keys.length - 1], value);
  }

  public ConfigurationSection options() {
    return this;
  }

  // Fills the keys that are missing with the defaults' values.
  public void copyDefaults(boolean copy) {
    if (copy) {
      merge(values, defaults);
    }
  }

  private static void merge(Map<String, Object> into, Map<String, Object> from) {
    for (Map.Entry<String, Object> entry : from.entrySet()) {
      Object value = into.get(entry.getKey());
      if (value == null) {
        into.put(entry.getKey(), entry.getValue());
      } else if (value instanceof Map && entry.getValue() instanceof Map) {
        merge((Map<String, Object>) value, (Map<String, Object>) entry.getValue());
      }
    }
  }
}
