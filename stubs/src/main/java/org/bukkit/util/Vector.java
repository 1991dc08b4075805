// Stand-in for the Bukkit API.
package org.bukkit.util;

public class Vector {
  /**
   * Immutable here, unlike Bukkit's mutable Vector.
   */
  private final double x, y, z;

  public Vector(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public double dot(Vector other) {
    return x * other.x + y * other.y + z * other.z;
  }
}
