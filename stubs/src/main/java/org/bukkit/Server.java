// Stand-in for the Bukkit API: a small server that loads one plug-in from its plugin.yml and takes
// typed lines, as a server and its players would. It is also the plug-in manager, the scheduler
// and the scoreboard manager.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

public class Server {
  private static final String HELP = "Lines: join NAME | op NAME | NAME /COMMAND ARGS | /COMMAND ARGS | tab NAME /COMMAND ARGS"
          + " | tp NAME X Y Z [YAW] | hit A B DAMAGE | regen NAME AMOUNT | hunger NAME LEVEL | tick [N] | status NAME";

  private static class Task {
    Runnable run;
    long next;
    long period;
  }

  final List<BossBar> bars = new ArrayList<>();
  private final StringBuilder out = new StringBuilder();
  private final World world = new World("world", 0, 64, 0);
  private final Map<String, Player> players = new LinkedHashMap<>();
  private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
  private final List<Listener> listeners = new ArrayList<>();
  private final Scoreboard scoreboard = new Scoreboard();
  private final Map<Integer, Task> tasks = new LinkedHashMap<>();
  private final File dataFolder;
  private long ticks;
  private int lastTaskId;
  private final CommandSender console = new CommandSender() {
    @Override
    public boolean hasPermission(String permission) {
      return true;
    }

    @Override
    public void sendMessage(String message) {
      print("CONSOLE message: " + message);
    }
  };

  // Reads plugin.yml from the class path, declares its commands and enables its main class, with
  // plugins/<name> under the folder as its data folder.
  @SuppressWarnings("unchecked")
  public Server(File folder, ClassLoader loader) throws ReflectiveOperationException {
    Bukkit.server = this;
    Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    dataFolder = new File(folder, "plugins/" + description.get("name"));
    Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
    for (String name : declared.keySet()) {
      commands.put(name, new PluginCommand(name, declared.get(name).get("usage")));
    }
    ((JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance()).onEnable();
  }

  // Takes the plug-in jar and reads lines until the input ends; the working folder holds plugins/.
  public static void main(String[] args) throws Exception {
    URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
    Server server = new Server(new File("."), loader);
    System.out.print(server.out);
    System.out.println(HELP);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      try {
        System.out.print(server.type(line));
      } catch (RuntimeException e) {
        System.out.print(server.out);
        System.out.println("Could not do that: " + e);
      }
    }
  }

  public void print(String line) {
    out.append(line).append('\n');
  }

  // Runs one typed line and returns what it printed.
  public String type(String line) {
    out.setLength(0);
    String[] words = line.trim().split(" +");
    if (line.startsWith("/")) {
      dispatch(console, line.substring(1).trim().split(" +"));
    } else if (words.length > 1 && words[1].startsWith("/") && players.containsKey(words[0])) {
      dispatch(players.get(words[0]), line.substring(line.indexOf('/') + 1).trim().split(" +"));
    } else if (words[0].equals("join")) {
      players.put(words[1], new Player(words[1], world.getSpawnLocation()));
    } else if (words[0].equals("op")) {
      player(words[1]).op = true;
    } else if (words[0].equals("tab")) {
      String[] args = line.substring(line.indexOf('/') + 1).split(" ", -1);
      PluginCommand command = commands.get(args[0]);
      List<String> names = command.getTabCompleter().onTabComplete(player(words[1]), command, args[0], Arrays.copyOfRange(args, 1, args.length));
      print("Completions: " + (names == null ? players.keySet() : names));
    } else if (words[0].equals("tp")) {
      float yaw = words.length > 5 ? Float.parseFloat(words[5]) : 0;
      player(words[1]).teleport(new Location(world, number(words[2]), number(words[3]), number(words[4]), yaw));
    } else if (words[0].equals("hit")) {
      hit(player(words[1]), player(words[2]), number(words[3]));
    } else if (words[0].equals("regen")) {
      Player player = player(words[1]);
      if (!fire(new EntityRegainHealthEvent(player)).isCancelled()) {
        player.setHealth(Math.min(20, player.getHealth() + number(words[2])));
      }
    } else if (words[0].equals("hunger")) {
      Player player = player(words[1]);
      if (!fire(new FoodLevelChangeEvent(player)).isCancelled()) {
        player.setFoodLevel(Integer.parseInt(words[2]));
      }
    } else if (words[0].equals("tick")) {
      for (long n = words.length > 1 ? Long.parseLong(words[1]) : 1; n > 0; n--) {
        tick();
      }
    } else if (words[0].equals("status")) {
      List<String> seen = new ArrayList<>();
      for (BossBar bar : bars) {
        if (bar.isVisible() && bar.getPlayers().contains(player(words[1]))) {
          seen.add(bar.getTitle() + " " + bar.getProgress());
        }
      }
      print(player(words[1]) + ", boss bars " + seen);
    } else {
      print(HELP);
    }
    return out.toString();
  }

  private static double number(String text) {
    return Double.parseDouble(text);
  }

  private Player player(String name) {
    if (!players.containsKey(name)) {
      throw new IllegalArgumentException("no player " + name);
    }
    return players.get(name);
  }

  // Runs the command's executor and prints its usage when it returns false.
  private void dispatch(CommandSender sender, String[] words) {
    PluginCommand command = commands.get(words[0]);
    if (command == null) {
      sender.sendMessage("Unknown command.");
    } else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
      sender.sendMessage(command.getUsage().replace("<command>", words[0]));
    }
  }

  // A strike fires its event first; teammates without friendly fire never hurt each other, and the
  // victim respawns with full health once it is done.
  private void hit(Player attacker, Player victim, double damage) {
    for (Team team : scoreboard.getTeams()) {
      if (!team.allowFriendlyFire() && team.getEntries().contains(attacker.getName()) && team.getEntries().contains(victim.getName())) {
        return;
      }
    }
    victim.killer = attacker;
    if (!fire(new EntityDamageByEntityEvent(attacker, victim)).isCancelled()) {
      victim.damage(damage);
    }
    if (victim.getHealth() == 0) {
      victim.setHealth(20);
    }
  }

  public void die(Player player) {
    PlayerDeathEvent event = fire(new PlayerDeathEvent(player, player.getName() + " died."));
    print(event.getDeathMessage());
    if (!event.getKeepInventory()) {
      player.getInventory().clear();
    }
  }

  // Hands the event to each @EventHandler method that takes its type.
  private <E> E fire(E event) {
    // Handlers run in registration order; Bukkit runs them by EventPriority.
    for (Listener listener : listeners) {
      for (Method method : listener.getClass().getMethods()) {
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
          try {
            method.invoke(listener, event);
          } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
          } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
          }
        }
      }
    }
    return event;
  }

  private void tick() {
    ticks++;
    for (Integer id : new ArrayList<>(tasks.keySet())) {
      Task task = tasks.get(id);
      if (task != null && task.next <= ticks) {
        task.next += task.period;
        task.run.run();
      }
    }
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public PluginCommand getCommand(String name) {
    return commands.get(name);
  }

  public Server getPluginManager() {
    return this;
  }

  public void registerEvents(Listener listener, JavaPlugin plugin) {
    listeners.add(listener);
  }

  public Server getScheduler() {
    return this;
  }

  public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
    Task task = new Task();
    task.run = run;
    task.next = ticks + delay;
    task.period = period;
    tasks.put(++lastTaskId, task);
    return lastTaskId;
  }

  public void cancelTask(int id) {
    tasks.remove(id);
  }

  public Scoreboard getMainScoreboard() {
    return scoreboard;
  }

  /**
   * This match is case-sensitive, unlike Bukkit's lookup, which ignores case.
   */
  public World getWorld(String name) {
    return world.getName().equals(name) ? world : null;
  }

  public Collection<Player> getOnlinePlayers() {
    return players.values();
  }

  /**
   * This match is case-sensitive, unlike Bukkit, which matches the exact name ignoring case.
   */
  public Player getPlayerExact(String name) {
    return players.get(name);
  }

  /**
   * The message is only printed once; no player receives it, whereas Bukkit sends it to each
   * online player.
   */
  public void broadcastMessage(String message) {
    print("Broadcast: " + message);
  }
}
