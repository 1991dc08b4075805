// Stand-in for the Bukkit API.
package org.bukkit;

public enum EntityEffect {
  ARMOR_STAND_HIT
}
