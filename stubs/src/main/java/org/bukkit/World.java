// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Bukkit declares World an interface.
 */
public class World {
  private final String name;
  private final Location spawn;

  public World(String name, double x, double y, double z) {
    this.name = name;
    spawn = new Location(this, x, y, z);
  }

  public String getName() {
    return name;
  }

  public Location getSpawnLocation() {
    return spawn;
  }
}
