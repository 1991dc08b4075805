/*
 * Plays rounds on the test server by advancing its tick clock and striking players with hit lines,
 * then checks titles, health, food and who won. After /game start the hunters are held until a
 * release that has happened by tick 601. The round ends when time runs out at tick 12000, when a
 * hunter kills the hider, or when the hider kills the last hunter. Regaining health and changing
 * food are blocked while a round runs.
 */
package org.zenvidex.hidden.hidden;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RoundTest extends ServerTest {
  @Test
  void theClockReleasesTheHuntersAndTheHiderWinsWhenTimeRunsOut() {
    type("join Alice", "join Bob", "op Alice", "tp Alice 10 64 10", "Alice /setlocation HunterSpawn",
            "tp Alice 20 64 10", "Alice /setlocation HiderSpawn", "/game start arena Bob");
    // Squared distance 100: the note sounds every 5 ticks.
    assertFalse(type("tick 4").contains("note"));
    // At the fifth tick the hunter hears the compass note.
    assertOutput(type("tick 1"), "Alice note: PLING C flat, octave 1");
    // Progress 0.99958 is 1 − 5/12000: five ticks into a 12000-tick round, shown as 09:59 left.
    assertStatus("Alice", "compass world 20.0 64.0 10.0", "boss bars [Time Left: \u00a7909:59 0.99958");
    // Ticks 6 to 601 cover the release: the hunter is wished luck and the hider is warned.
    assertOutput(type("tick 596"), "Alice action bar: Good luck!", "Bob title: \u00a7cHunters approaching!");
    // Once released, the hunter is back to walk speed 0.2, vulnerable and without blindness.
    assertStatus("Alice", "walk speed 0.2, invulnerable false, effects []");
    // At 601 + 11399 = 12000 ticks time runs out, and everyone sees that the hider won.
    assertOutput(type("tick 11399"), "Alice title: \u00a74The hider won the game!", "Bob title: \u00a74The hider won the game!");
    assertFalse(Hidden.game.isGameRunning());
  }
  
  @Test
  void theHiderKillsTheHuntersOneByOne() {
    threePlayersAndSpawns();
    type("/game start arena Alice", "tick 601");
    // Twenty damage kills Bob from full health. He turns spectator yet keeps his crossbow, which
    // the test server's death would clear unless the inventory is kept, and he no longer sees the
    // hider.
    assertOutput(type("hit Alice Bob 20"), "Bob is killed by the hider.");
    assertStatus("Bob", "SPECTATOR", "main hand CROSSBOW x1", "hidden [Alice]");
    assertTrue(Hidden.game.isGameRunning());
    // Killing the last hunter ends the round with the hider's win.
    assertOutput(type("hit Alice Carol 20"), "Alice title: \u00a74The hider won the game!", "Bob title: \u00a74The hider won the game!");
    assertFalse(Hidden.game.isGameRunning());
  }
  
  @Test
  void aHunterWhoKillsTheHiderWins() {
    threePlayersAndSpawns();
    type("/game start arena Alice", "tick 601");
    assertOutput(type("hit Bob Alice 20"), "Carol title: \u00a79The hunters won the game!");
    assertFalse(Hidden.game.isGameRunning());
  }
  
  @Test
  void theBackstabberHurtsFromBehindOnly() {
    threePlayersAndSpawns();
    type("/game start arena Alice", "tick 601");
    // Alice's strike counts as a backstab: 2 damage is typed, yet Bob drops from 20 to 11.
    assertOutput(type("hit Alice Bob 2"), "Bob effect: ARMOR_STAND_HIT");
    assertStatus("Bob", "health 11.0");
    // Moved to z 12 and turned to yaw 180 (north), Alice is expected to be in front of Carol, so
    // the backstab is refused and Carol stays at 20.
    type("tp Alice 10 64 12 180");
    assertOutput(type("hit Alice Carol 2"), "Carol action bar: The hider tried to backstab you!");
    assertStatus("Carol", "health 20.0");
    // A hunter's hit on the hider is plain damage: 20 − 2 = 18.
    type("hit Carol Alice 2");
    assertStatus("Alice", "health 18.0");
  }
  
  @Test
  void noHealthIsRegainedDuringARound() {
    threePlayersAndSpawns();
    // Before the round, regaining health works: 20 − 4 + 2 = 18.
    type("hit Alice Bob 4", "regen Bob 2");
    assertStatus("Bob", "health 18.0");
    // During the round the regain is cancelled, so Alice stays at 20 − 4 = 16.
    type("/game start arena Alice", "tick 601", "hit Bob Alice 4", "regen Alice 2");
    assertStatus("Alice", "health 16.0");
  }
  
  @Test
  void foodStaysFullDuringARound() {
    threePlayersAndSpawns();
    type("hunger Bob 15");
    assertStatus("Bob", "food 15");
    // Food was 15 before the start, so reading 20 shows that the round refilled it and that the
    // later change to 10 did not take.
    type("/game start arena Alice", "hunger Bob 10");
    assertStatus("Bob", "food 20");
  }
}
