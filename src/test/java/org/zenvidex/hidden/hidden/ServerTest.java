package org.zenvidex.hidden.hidden;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads Hidden on the stand-in server, in a new folder for each test, and types lines into it.
 */
abstract class ServerTest {
  @TempDir
  File folder;
  private Server server;
  
  @BeforeEach
  void load() throws ReflectiveOperationException {
    server = new Server(folder, Hidden.class.getClassLoader());
  }
  
  // Returns all that the lines printed.
  String type(String... lines) {
    StringBuilder out = new StringBuilder();
    for (String line : lines) {
      out.append(server.type(line));
    }
    return out.toString();
  }
  
  // Alice (op), Bob and Carol online; the hunter spawn of arena "arena" at 10, 64, 10, its hider
  // spawn 10 blocks away.
  void threePlayersAndSpawns() {
    type("join Alice", "join Bob", "join Carol", "op Alice", "tp Alice 10 64 10", "Alice /setlocation HunterSpawn",
            "tp Alice 20 64 10", "Alice /setlocation HiderSpawn");
  }
  
  void assertOutput(String out, String... parts) {
    for (String part : parts) {
      assertTrue(out.contains(part), () -> "no \"" + part + "\" in:\n" + out);
    }
  }
  
  void assertStatus(String player, String... parts) {
    assertOutput(type("status " + player), parts);
  }
  
  Team team(String name) {
    return Bukkit.getScoreboardManager().getMainScoreboard().getTeam(name);
  }
}
