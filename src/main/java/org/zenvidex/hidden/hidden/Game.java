package org.zenvidex.hidden.hidden;

import java.util.ArrayList;
import java.util.Collections;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Contains all logic to start, stop, and initialize a new game.
 */
public class Game {
  // Player that will be hiding
  private Player Hider;
  // List that will contain all the hunters
  private ArrayList<Player> Hunters;
  // Minecraft team to which the hunters have been added
  private Team HunterTeam;
  // Minecraft team to which the hider has been added
  private Team HiderTeam;
  // Array to store all players currently online
  private Player[] Players;
  //is this game running?
  private boolean GameRunning = false;
  // Time left in this game, in ticks
  private double TimeLeft = 15.0;
  // Total time this game lasts, in ticks
  private double TotalTime = 15.0;
  // Delay before hunters are released, in ticks
  private double HunterRelease = 30.0;
  // Are the hunters released?
  private boolean HuntersReleased = false;
  // Id of the timer task
  private int TimerTask = -1;
  // TimeBar.
  private BossBar TimeBar;
  // Spawn for all the hunters
  private Location HunterSpawn;
  // Spawn for the hider
  private Location HiderSpawn;
  
  // Get the hider
  public Player getHider() {
    return Hider;
  }
  
  // Returns if the game is running
  public boolean isGameRunning() {
    return GameRunning;
  }
  
  /**
   * Teams are reused if they already exist on the main scoreboard. Colour and friendly fire are
   * set only when a team is first created.
   */
  public Game() {
    //Initialize your first team and set as HUNTERS
    Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
    HunterTeam = scoreboard.getTeam("Hunter");
    if (HunterTeam == null) {
      HunterTeam = scoreboard.registerNewTeam("Hunter");
      HunterTeam.setColor(ChatColor.GRAY);
      // Hunters cannot hurt each other.
      HunterTeam.setAllowFriendlyFire(false);
    }
    //Initialize your second team and set as HIDER
    HiderTeam = scoreboard.getTeam("Hider");
    if (HiderTeam == null) {
      HiderTeam = scoreboard.registerNewTeam("Hider");
      HiderTeam.setColor(ChatColor.RED);
    }
    LoadSpawns("arena");
    Hunters = new ArrayList<Player>();
    // "time" is in minutes and becomes ticks: 10 gives 10 × 20 × 60 = 12000.
    TotalTime = Hidden.instance.getConfig().getInt("time") * 20 * 60;
    // "HunterRelease" is in seconds and becomes ticks: 30 gives 600.
    HunterRelease = Hidden.instance.getConfig().getInt("HunterRelease") * 20;
    TimeBar = Bukkit.createBossBar("Time left", BarColor.RED, BarStyle.SOLID, BarFlag.DARKEN_SKY, BarFlag.CREATE_FOG);
  }
  
  /**
   * The game ends once no hunter is left in ADVENTURE, because OnDeath puts killed hunters in
   * SPECTATOR. An empty hunter list ends it at once with a hider win.
   */
  public void OnHunterDeath() {
    boolean gameOver = true;
    for (Player hunter : Hunters) {
      if (hunter.getGameMode() == GameMode.ADVENTURE) {
        gameOver = false;
        break;
      }
    }
    if (gameOver) {
      EndGame("hider");
    }
  }
  
  // load Hider and Hunter Spawn
  public void LoadSpawns(String arena) {
    if (arena == null) {
      arena = "arena";
    }
    // Keys are read as arenas.<arena>.world and arenas.<arena>.HunterSpawn.x and so on. A missing
    // coordinate reads as 0.
    String path = "arenas." + arena + ".";
    String world = Hidden.instance.getConfig().getString(path + "world");
    int HunterX = Hidden.instance.getConfig().getInt(path + "HunterSpawn.x");
    int HunterY = Hidden.instance.getConfig().getInt(path + "HunterSpawn.y");
    int HunterZ = Hidden.instance.getConfig().getInt(path + "HunterSpawn.z");
    int HiderX = Hidden.instance.getConfig().getInt(path + "HiderSpawn.x");
    int HiderY = Hidden.instance.getConfig().getInt(path + "HiderSpawn.y");
    int HiderZ = Hidden.instance.getConfig().getInt(path + "HiderSpawn.z");
    HunterSpawn = new Location(Hidden.instance.getServer().getWorld(world), HunterX, HunterY, HunterZ);
    HiderSpawn = new Location(Hidden.instance.getServer().getWorld(world), HiderX, HiderY, HiderZ);
  }
  
  // Start new game
  public boolean Start(String arena) {
    // Needs at least one online player.
    Player[] online = Hidden.instance.getServer().getOnlinePlayers().toArray(new Player[0]);
    // Gives an index in [0, length).
    int randomPlayer = (int) Math.floor(Math.random() * online.length);
    return Start(online[randomPlayer], arena);
  }
  
  /**
   * Refused while a game runs or when the arena's spawns are unset. The online players become the
   * roster.
   */
  public boolean Start(Player hider, String arena) {
    LoadSpawns(arena);
    if (GameRunning || !ValidateSpawns()) {
      return false;
    }
    // This array stays the roster for the whole game, including Stop and the timer.
    Players = Hidden.instance.getServer().getOnlinePlayers().toArray(new Player[0]);
    GameRunning = true;
    // The hider is set before the loop so the loop can skip them when making hunters.
    initializeHider(hider);
    for (int i = 0; i < Players.length; i++) {
      Players[i].setFoodLevel(20);
      if (Players[i] != Hider) {
        initializeHunter(Players[i]);
      }
    }
    TimeLeft = TotalTime;
    StartTimer();
    return true;
  }
  
  /**
   * A spawn exactly at 0,0,0 has length 0 and counts as unset.
   */
  private boolean ValidateSpawns() {
    if (HunterSpawn.length() == 0) return false;
    if (HiderSpawn.length() == 0) return false;
    return true;
  }
  
  // Stop the current game
  public boolean Stop() {
    // Returns false when no game runs; EndGame calls this anyway.
    if (!GameRunning) {
      return false;
    }
    GameRunning = false;
    HuntersReleased = false;
    // The timer is stopped before Hider is cleared below, because each tick reads the hider's
    // location.
    StopTimer();
    HunterTeam.getEntries().forEach(x -> HunterTeam.removeEntry(x));
    HiderTeam.getEntries().forEach(x -> HiderTeam.removeEntry(x));
    // Everyone goes to the spawn of the world named "world", not the arena world.
    Location Spawn = Hidden.instance.getServer().getWorld("world").getSpawnLocation();
    for (Player player : Players) {
      if (player == Hider) {
        player.removePotionEffect(PotionEffectType.INVISIBILITY);
      }
      // 0.2 is the normal walk speed. It undoes both the hunters' freeze at 0 and the hider's
      // 0.25; with the effects and invulnerability removed below, the whole freeze is undone.
      player.setWalkSpeed(0.2f);
      player.removePotionEffect(PotionEffectType.BLINDNESS);
      player.removePotionEffect(PotionEffectType.JUMP);
      player.setInvulnerable(false);
      player.showPlayer(Hidden.instance, Hider);
      player.teleport(Spawn);
      player.getInventory().clear();
      player.setGameMode(GameMode.ADVENTURE);
    }
    Hider = null;
    Hunters.clear();
    return true;
  }
  
  // End the current game and announce winner
  public void EndGame(String winner) {
    // Stop runs first, so the titles reach players after they are teleported.
    Stop();
    for (Player player : Players) {
      if (winner == "hider") {
        player.sendTitle(ChatColor.DARK_RED + "The hider won the game!", "", 10, 100, 10);
      } else {
        player.sendTitle(ChatColor.BLUE + "The hunters won the game!", "", 10, 100, 10);
      }
      player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_CELEBRATE, 1f, 1f);
    }
  }
  
  // Start timer that updates the boss bar.
  public void StartTimer() {
    TimeBar.setVisible(true);
    for (Player player : Players) {
      TimeBar.addPlayer(player);
    }
    // Runs every tick, starting one tick from now, so TimeLeft counts down one tick per run.
    TimerTask = Hidden.instance.getServer().getScheduler().scheduleSyncRepeatingTask(Hidden.instance, () -> {
      //update timer
      TimeLeft = TimeLeft - 1;
      // Progress falls from 1 to 0 as time runs out.
      TimeBar.setProgress(TimeLeft / TotalTime);
      // For example, TimeLeft 1250 is 62.5 seconds, which shows as 01:02.
      int minutes = (int) Math.floor(TimeLeft / 20 / 60);
      int seconds = (int) Math.floor(TimeLeft / 20 - minutes * 60);
      TimeBar.setTitle(String.format("Time Left: %s%02d:%02d", ChatColor.BLUE, minutes, seconds));
      //release hunters if needed
      if (!HuntersReleased && TimeLeft < TotalTime - HunterRelease) {
        HuntersReleased = true;
        ReleaseHunters();
      }
      //check time
      if (TimeLeft == 0) {
        // Returning here skips the compass update, because Stop has just cleared Hider.
        EndGame("hider");
        return;
      }
      //update hunter directions
      Location location = Hider.getLocation();
      for (Player hunter : Hunters) {
        hunter.setCompassTarget(location);
        // The closer the hunter, the more often the note sounds. At squared distance 100 it plays
        // every 5 ticks.
        if (TimeLeft * 20 % Math.round(hunter.getLocation().distanceSquared(location)) == 0) {
          hunter.playNote(hunter.getLocation(), Instrument.PLING, Note.flat(1, Note.Tone.C));
        }
      }
    }, 1L, 1L);
    Hidden.instance.getServer().broadcastMessage(String.valueOf(TimerTask));
  }
  
  private void StopTimer() {
    // -1 means no task has been scheduled.
    if (TimerTask > -1) {
      Hidden.instance.getServer().getScheduler().cancelTask(TimerTask);
    }
    TimeBar.setVisible(false);
  }
  
  //Release all the hunters
  private void ReleaseHunters() {
    for (Player hunter : Hunters) {
      hunter.setWalkSpeed(0.2f);
      hunter.setSneaking(false);
      hunter.spigot().sendMessage(
              ChatMessageType.ACTION_BAR,
              TextComponent.fromLegacyText(ChatColor.AQUA + "Good luck!", net.md_5.bungee.api.ChatColor.AQUA)
                                     );
      hunter.setInvulnerable(false);
      hunter.removePotionEffect(PotionEffectType.BLINDNESS);
      hunter.removePotionEffect(PotionEffectType.JUMP);
    }
    Hider.playSound(Hider.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 1f);
    Hider.sendTitle(ChatColor.RED + "Hunters approaching!", "Be more careful now.", 10, 50, 10);
  }
  
  //Add player to the Hunter team && initialize hunters
  private void initializeHunter(Player player) {
    Hunters.add(player);
    player.getInventory().clear();
    HunterTeam.addEntry(player.getName());
    player.teleport(HunterSpawn);
    // Hunters play in ADVENTURE, as OnHunterDeath counts the ones alive.
    player.setGameMode(GameMode.ADVENTURE);
    player.sendTitle(ChatColor.BLUE + "Hunter", "Hunt down the hider.", 10, 100, 10);
    player.playSound(player.getLocation(), Sound.ENTITY_WITHER_DEATH, 1f, 1f);
    // Speed 0, blindness and jump amplifier 200 keep hunters in place and blind until release.
    player.setWalkSpeed(0f);
    player.setInvulnerable(true);
    player.setHealth(player.getHealthScale());
    player.spigot().sendMessage(
            ChatMessageType.ACTION_BAR,
            TextComponent.fromLegacyText(
                    "Please wait for " + Math.round(HunterRelease / 20) + " seconds.",
                    net.md_5.bungee.api.ChatColor.AQUA
            )
                               );
    player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 1, false, false));
    player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 200, false, false));
    ItemStack crossbow = new ItemStack(Material.CROSSBOW);
    ItemMeta meta = crossbow.getItemMeta();
    meta.setUnbreakable(true);
    crossbow.setItemMeta(meta);
    player.getInventory().setItemInMainHand(crossbow);
    ItemStack compass = new ItemStack(Material.COMPASS);
    player.getInventory().addItem(compass);
    ItemStack arrows = new ItemStack(Material.ARROW);
    arrows.setAmount(64);
    player.getInventory().setItemInOffHand(arrows);
  }
  
  private void initializeHider(Player hider) {
    Hider = hider;
    Hider.setCustomNameVisible(false);
    HiderTeam.addEntry(Hider.getName());
    Hider.sendTitle(ChatColor.RED + "Hider", "Hide for all hunters and kill them all.", 10, 100, 10);
    Hider.setGameMode(GameMode.ADVENTURE);
    Hider.teleport(HiderSpawn);
    Hider.playSound(Hider.getLocation(), Sound.ENTITY_WITHER_DEATH, 1f, 1f);
    Hider.setWalkSpeed(0.25f);
    // Infinite invisibility with no particles and no icon.
    Hider.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0, false, false, false));
    //Add backstab item
    ItemStack stack = new ItemStack(Material.PRISMARINE_SHARD);
    ItemMeta meta = stack.getItemMeta();
    // Events.onPlayerAttack matches on this name and the shard material. Changing either disables
    // the backstab.
    meta.setDisplayName(ChatColor.BLACK + "Backstabber");
    meta.setLore(Collections.singletonList("Use this on someones back for an instakill."));
    meta.setUnbreakable(true);
    meta.addEnchant(Enchantment.ARROW_DAMAGE, 5, true);
    stack.setItemMeta(meta);
    // Cleared first, so the backstab item is the only thing the hider holds.
    Hider.getInventory().clear();
    Hider.getInventory().setItemInMainHand(stack);
  }
}
