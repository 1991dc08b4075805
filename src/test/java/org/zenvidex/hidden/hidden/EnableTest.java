/*
 * Checks what enabling the plug-in leaves on a fresh test server, which ServerTest builds before
 * each test: a config.yml with its defaults, executors and tab completers bound to both commands,
 * the two teams with their colours, and no round running.
 */
package org.zenvidex.hidden.hidden;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;
import org.zenvidex.hidden.hidden.commands.GameCommand;
import org.zenvidex.hidden.hidden.commands.GameCompleter;
import org.zenvidex.hidden.hidden.commands.LocationCommand;
import org.zenvidex.hidden.hidden.commands.LocationCompleter;

class EnableTest extends ServerTest {
  @Test
  void enableWritesTheConfigRegistersTheCommandsAndCreatesTheTeams() throws IOException {
    // The default round time is written to the config on enable.
    assertTrue(new String(Files.readAllBytes(folder.toPath().resolve("plugins/Hidden/config.yml"))).contains("time: 10"));
    assertTrue(Hidden.instance.getCommand("setlocation").getExecutor() instanceof LocationCommand);
    assertTrue(Hidden.instance.getCommand("setlocation").getTabCompleter() instanceof LocationCompleter);
    assertTrue(Hidden.instance.getCommand("game").getExecutor() instanceof GameCommand);
    assertTrue(Hidden.instance.getCommand("game").getTabCompleter() instanceof GameCompleter);
    assertEquals(ChatColor.GRAY, team("Hunter").getColor());
    // With friendly fire off, the test server's hit line leaves teammates unhurt, so hunters
    // cannot damage each other.
    assertFalse(team("Hunter").allowFriendlyFire());
    assertEquals(ChatColor.RED, team("Hider").getColor());
    assertFalse(Hidden.game.isGameRunning());
  }
}
