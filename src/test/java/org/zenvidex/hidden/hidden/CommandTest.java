/*
 * Exercises the /setlocation and /game commands by typing lines into the test server and checking
 * the printed messages, the saved config.yml, tab completions and each player's state afterwards.
 * Setup order matters: players must join, Alice is made op so permission checks pass, and both
 * spawns are saved by teleporting her and running /setlocation before /game start can succeed.
 * assertOutput and assertStatus only look for substrings, so other printed lines and their order
 * are not checked.
 */
package org.zenvidex.hidden.hidden;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class CommandTest extends ServerTest {
  @Test
  void setLocationSavesTheArenasSpawnsAndARoundStartsThere() throws IOException {
    // Alice stands at x 10.5 when saving the hunter spawn, yet the config below holds x=10, so the
    // spawn is saved at block coordinates.
    type("join Alice", "join Bob", "op Alice", "tp Alice 10.5 64 10", "Alice /setlocation HunterSpawn castle",
            "tp Alice -20 70 5", "Alice /setlocation HiderSpawn castle");
    // The config is parsed back with SnakeYAML so that the arena's map, printed with toString,
    // shows both the saved values and their key order.
    Map<?, ?> config = new Yaml().load(new String(Files.readAllBytes(folder.toPath().resolve("plugins/Hidden/config.yml"))));
    assertEquals("{world=world, HunterSpawn={x=10, y=64, z=10}, HiderSpawn={x=-20, y=70, z=5}}",
            ((Map<?, ?>) config.get("arenas")).get("castle").toString());
    // Alice is named as the hider, so she is expected at the hider spawn and Bob at the hunter
    // spawn, both as whole-block coordinates ending in .0.
    type("/game start castle Alice");
    assertStatus("Alice", "at world -20.0 70.0 5.0");
    assertStatus("Bob", "at world 10.0 64.0 10.0");
  }
  
  @Test
  void setLocationRefusesTheConsoleOthersAndUnknownNames() throws IOException {
    type("join Alice", "join Bob", "op Alice");
    // The test server's console has every permission, so this refusal comes only from it not being
    // a player.
    assertOutput(type("/setlocation HunterSpawn"), "CONSOLE message: \u00a7c Command needs to be executed by players.");
    assertOutput(type("Bob /setlocation HunterSpawn"), "Bob message: \u00a7cYou don't have the permission to do this.");
    // Spawn matches neither of the two names that completion offers, so it is refused.
    assertOutput(type("Alice /setlocation Spawn"), "Alice message: \u00a7cLocation does not exist.");
    Path config = folder.toPath().resolve("plugins/Hidden/config.yml");
    // None of the three refused calls may write a spawn into the config that enabling created.
    assertFalse(new String(Files.readAllBytes(config)).contains("HunterSpawn"));
  }
  
  @Test
  void setLocationCompletesNamesThenArenas() {
    type("join Alice");
    // An empty first argument lists both location names.
    assertOutput(type("tab Alice /setlocation "), "Completions: [HunterSpawn, HiderSpawn]");
    // For the arena argument, the test expects the default arena name followed by the text typed
    // so far.
    assertOutput(type("tab Alice /setlocation HiderSpawn ca"), "Completions: [arena, ca]");
  }
  
  @Test
  void gameCompletesActionsArenasThenPlayers() {
    type("join Alice", "join Bob");
    assertOutput(type("tab Alice /game "), "Completions: [start, stop]");
    assertOutput(type("tab Alice /game start "), "Completions: [arena]");
    // The test server prints the online players when a completer returns null, so this matches
    // either that fallback or a completer that lists the players itself.
    assertOutput(type("tab Alice /game start arena "), "Completions: [Alice, Bob]");
  }
  
  @Test
  void startMakesOneHiderAndTheOthersHunters() {
    threePlayersAndSpawns();
    assertOutput(type("Alice /game start"), "Alice message: \u00a76Game Started.");
    assertEquals(1, team("Hider").getEntries().size());
    // The plug-in picks the hider, so the test reads it back from the Hider team before checking
    // each player's role.
    String hider = team("Hider").getEntries().iterator().next();
    for (String player : Arrays.asList("Alice", "Bob", "Carol")) {
      assertStatus(player, "ADVENTURE", "boss bars [Time left");
      if (player.equals(hider)) {
        // The hider starts at the hider spawn, faster than the default walk speed of 0.2,
        // invisible, and holding the Backstabber shard.
        assertStatus(player, "at world 20.0 64.0 10.0", "walk speed 0.25", "INVISIBILITY", "PRISMARINE_SHARD x1 '\u00a70Backstabber'");
      } else {
        // Hunters are frozen (walk speed 0), invulnerable and blinded until the release, and they
        // carry a crossbow, 64 arrows and a compass.
        assertStatus(player, "at world 10.0 64.0 10.0", "walk speed 0.0", "invulnerable true", "BLINDNESS",
                "main hand CROSSBOW x1, off hand ARROW x64, items [COMPASS x1]");
      }
    }
    assertEquals(2, team("Hunter").getEntries().size());
  }
  
  @Test
  void theConsoleStartsARoundForANamedHider() {
    threePlayersAndSpawns();
    assertOutput(type("/game start arena Bob"), "CONSOLE message: \u00a76Game Started.");
    assertEquals(Collections.singleton("Bob"), team("Hider").getEntries());
    assertEquals(new HashSet<>(Arrays.asList("Alice", "Carol")), team("Hunter").getEntries());
  }
  
  @Test
  void startRefusesUnsetSpawnsOthersUnknownPlayersAndASecondRound() {
    type("join Alice", "join Bob", "op Alice");
    // With no spawns saved yet the start is refused; the isGameRunning check after the failing
    // lines below confirms that no round began.
    assertOutput(type("Alice /game start"), "Alice message: \u00a7cGame already playing.");
    type("tp Alice 10 64 10", "Alice /setlocation HunterSpawn", "tp Alice 20 64 10", "Alice /setlocation HiderSpawn");
    assertOutput(type("Bob /game start"), "Bob message: \u00a7cYou don't have the permission to do this.");
    assertOutput(type("/game start arena Zed"), "CONSOLE message: Could not find player.");
    // Without a player name the console's call returns false, so the test server prints the
    // command's usage.
    assertOutput(type("/game start arena"), "CONSOLE message: /game start [arena] [player] | stop");
    assertFalse(Hidden.game.isGameRunning());
    type("Alice /game start");
    assertOutput(type("Alice /game start"), "Alice message: \u00a7cGame already playing.");
    type("/game stop");
    // Twenty ticks after the stop print nothing, so none of the round's repeating tasks still
    // runs.
    assertEquals("", type("tick 20"));
  }
  
  @Test
  void stopBeforeTheReleaseUndoesTheWholeRound() {
    threePlayersAndSpawns();
    // Five ticks in, the hunters have not yet been released.
    type("/game start arena Bob", "tick 5");
    assertOutput(type("/game stop"), "CONSOLE message: \u00a76Game stopped.");
    for (String player : Arrays.asList("Alice", "Bob", "Carol")) {
      // Everyone is back at the world spawn 0, 64, 0 with the default walk speed, no effects,
      // empty hands and nobody hidden.
      assertStatus(player, "ADVENTURE at world 0.0 64.0 0.0", "walk speed 0.2, invulnerable false, effects []",
              "main hand AIR x1, off hand AIR x1, items []", "hidden []");
    }
    assertEquals(0, team("Hunter").getEntries().size() + team("Hider").getEntries().size());
    // A second stop reports that no round is running and also prints the usage, so the executor
    // returned false.
    assertOutput(type("/game stop"), "No game is running.", "CONSOLE message: /game start [arena] [player] | stop");
  }
}
