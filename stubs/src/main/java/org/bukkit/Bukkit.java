// Stand-in for the Bukkit API: its static calls reach the running stand-in server.
package org.bukkit;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;

public final class Bukkit {
  static Server server;

  public static Server getServer() {
    return server;
  }

  public static Server getScoreboardManager() {
    return server;
  }

  public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
    BossBar bar = new BossBar(title);
    server.bars.add(bar);
    return bar;
  }
}
