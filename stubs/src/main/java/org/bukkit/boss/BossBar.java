// Stand-in for the Bukkit API.
package org.bukkit.boss;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class BossBar {
  private final Set<Player> players = new LinkedHashSet<>();
  private String title;
  private double progress = 1;
  private boolean visible = true;

  public BossBar(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public double getProgress() {
    return progress;
  }

  /**
   * No range check is made, unlike Bukkit, which throws for progress outside 0.0 to 1.0.
   */
  public void setProgress(double progress) {
    this.progress = progress;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public Set<Player> getPlayers() {
    return players;
  }

  public void addPlayer(Player player) {
    players.add(player);
  }
}
