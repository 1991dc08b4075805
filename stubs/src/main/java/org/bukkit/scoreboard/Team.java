// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.ChatColor;

public class Team {
  private final Set<String> entries = new LinkedHashSet<>();
  private ChatColor color;
  private boolean friendlyFire = true;

  // A copy, so entries can be removed while it is walked.
  public Set<String> getEntries() {
    return new LinkedHashSet<>(entries);
  }

  public void addEntry(String entry) {
    entries.add(entry);
  }

  public void removeEntry(String entry) {
    entries.remove(entry);
  }

  public ChatColor getColor() {
    return color;
  }

  public void setColor(ChatColor color) {
    this.color = color;
  }

  public boolean allowFriendlyFire() {
    return friendlyFire;
  }

  public void setAllowFriendlyFire(boolean friendlyFire) {
    this.friendlyFire = friendlyFire;
  }
}
