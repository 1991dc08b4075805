// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Only seven of Bukkit's colors.
 */
public enum ChatColor {
  BLACK('0'), DARK_RED('4'), GRAY('7'), BLUE('9'), AQUA('b'), RED('c'), GOLD('6');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\u00a7" + code;
  }
}
