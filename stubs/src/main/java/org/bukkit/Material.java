// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
  AIR, ARROW, COMPASS, CROSSBOW, PRISMARINE_SHARD
}
