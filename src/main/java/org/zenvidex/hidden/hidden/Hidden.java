/*
 * Plugin entry point. The constructor publishes the static instance that Game and Events use for
 * config, scheduler and server access. onEnable wires the commands, config and listener, then
 * creates the single shared Game.
 */
package org.zenvidex.hidden.hidden;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.zenvidex.hidden.hidden.commands.GameCommand;
import org.zenvidex.hidden.hidden.commands.GameCompleter;
import org.zenvidex.hidden.hidden.commands.LocationCommand;
import org.zenvidex.hidden.hidden.commands.LocationCompleter;

public final class Hidden extends JavaPlugin {
  
  // Singleton instance of the plugin.
  public static Hidden instance;
  public static Game game;
  
  public Hidden() {
    instance = this;
  }
  
  @Override
  public void onEnable() {
    // Create commands.
    this.initializeCommands();
    // Create config file.
    this.saveDefaultConfig();
    // Merges any missing default keys into the loaded config before Game reads from it.
    this.getConfig().options().copyDefaults(true);
    // Register events
    this.getServer().getPluginManager().registerEvents(new Events(), this);
    
    // Game reads "time", "HunterRelease" and the arena spawns in its constructor, so it must come
    // after the config setup.
    game = new Game();
  }
  
  private void initializeCommands() {
    PluginCommand setlocation = this.getCommand("setlocation");
    setlocation.setExecutor(new LocationCommand());
    setlocation.setTabCompleter(new LocationCompleter());
    
    // This local shadows the static game field only inside this method.
    PluginCommand game = this.getCommand("game");
    game.setExecutor(new GameCommand());
    game.setTabCompleter(new GameCompleter());
  }
  
  @Override
  public void onDisable() {
  
  }
}
