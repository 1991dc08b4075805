// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
  private final Map<String, Team> teams = new LinkedHashMap<>();

  public Team getTeam(String name) {
    return teams.get(name);
  }

  /**
   * Replaces a team of the same name, whereas Bukkit throws IllegalArgumentException.
   */
  public Team registerNewTeam(String name) {
    teams.put(name, new Team());
    return teams.get(name);
  }

  public Collection<Team> getTeams() {
    return teams.values();
  }
}
