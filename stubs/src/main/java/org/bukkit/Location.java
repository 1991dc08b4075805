// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
  private final World world;
  private final double x, y, z;
  // Degrees; 0 faces south (+z), 90 west (-x).
  private final float yaw;

  public Location(World world, double x, double y, double z) {
    this(world, x, y, z, 0);
  }

  public Location(World world, double x, double y, double z, float yaw) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
    this.yaw = yaw;
  }

  public World getWorld() {
    return world;
  }

  public int getBlockX() {
    return (int) Math.floor(x);
  }

  public int getBlockY() {
    return (int) Math.floor(y);
  }

  public int getBlockZ() {
    return (int) Math.floor(z);
  }

  // The length of the position seen as a vector.
  public double length() {
    return Math.sqrt(x * x + y * y + z * z);
  }

  /**
   * Worlds are not compared here, unlike Bukkit, which throws when the two locations are in
   * different worlds.
   */
  public double distanceSquared(Location other) {
    return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
  }

  public Vector getDirection() {
    // No pitch is kept, so the vector is always level; Bukkit tilts it by pitch.
    double radians = Math.toRadians(yaw);
    return new Vector(-Math.sin(radians), 0, Math.cos(radians));
  }

  @Override
  public String toString() {
    return (world == null ? "no world" : world.getName()) + " " + x + " " + y + " " + z + " yaw " + yaw;
  }
}
