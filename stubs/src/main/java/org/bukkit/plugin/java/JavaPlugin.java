// Stand-in for the Bukkit API: the base of a plug-in, with its commands and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
  private final Server server = Bukkit.getServer();
  private ConfigurationSection config;

  public void onEnable() {
  }

  public void onDisable() {
  }

  public Server getServer() {
    return server;
  }

  public PluginCommand getCommand(String name) {
    return server.getCommand(name);
  }

  /**
   * The file sits in the server's data folder here, whereas Bukkit uses each plug-in's own data
   * folder.
   */
  private File configFile() {
    return new File(server.getDataFolder(), "config.yml");
  }

  private InputStream defaultConfig() {
    return getClass().getClassLoader().getResourceAsStream("config.yml");
  }

  private static Map<String, Object> load(InputStream in) throws IOException {
    try (InputStream yaml = in) {
      Map<String, Object> values = yaml == null ? null : new Yaml().load(yaml);
      return values == null ? new LinkedHashMap<String, Object>() : values;
    }
  }

  public ConfigurationSection getConfig() {
    if (config == null) {
      try {
        InputStream file = configFile().exists() ? new FileInputStream(configFile()) : null;
        config = new ConfigurationSection(load(file), load(defaultConfig()));
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return config;
  }

  // Copies the plug-in's config.yml into its data folder when none is there.
  public void saveDefaultConfig() {
    if (!configFile().exists()) {
      try (InputStream in = defaultConfig()) {
        configFile().getParentFile().mkdirs();
        Files.copy(in, configFile().toPath());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  /**
   * A failed write throws UncheckedIOException here, whereas Bukkit's saveConfig logs the error
   * and carries on.
   */
  public void saveConfig() {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer out = new FileWriter(configFile())) {
      new Yaml(options).dump(getConfig().getValues(), out);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
