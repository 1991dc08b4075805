// Stand-in for the Bukkit API: a player, who keeps their state and prints each thing they receive.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.GameMode;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements LivingEntity, CommandSender {
  private final String name;
  private final UUID uniqueId = UUID.randomUUID();
  private final PlayerInventory inventory = new PlayerInventory();
  private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
  private final Set<String> hiddenPlayers = new LinkedHashSet<>();
  private Location location;
  private Location compassTarget;
  private GameMode gameMode = GameMode.SURVIVAL;
  private double health = 20;
  private int foodLevel = 20;
  private float walkSpeed = 0.2f;
  private boolean invulnerable;
  private boolean sneaking;
  private boolean customNameVisible;
  // Set by the stand-in server: an op has every permission, and the killer is the last player
  // who struck this one.
  public boolean op;
  public Player killer;

  public Player(String name, Location location) {
    this.name = name;
    this.location = location;
  }

  private void receive(String what) {
    Bukkit.getServer().print(name + " " + what);
  }

  public String getName() {
    return name;
  }

  public UUID getUniqueId() {
    return uniqueId;
  }

  @Override
  public boolean hasPermission(String permission) {
    return op;
  }

  @Override
  public void sendMessage(String message) {
    receive("message: " + message);
  }

  // Stands for the Spigot part of a player, whose sendMessage is below.
  public Player spigot() {
    return this;
  }

  public void sendMessage(ChatMessageType type, BaseComponent... components) {
    receive(type.name().toLowerCase().replace('_', ' ') + ": " + BaseComponent.toPlainText(components));
  }

  public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
    receive("title: " + title + " | " + subtitle);
  }

  public void playSound(Location at, Sound sound, float volume, float pitch) {
    // Location, volume and pitch are ignored; only the sound's name is printed for the player.
    receive("sound: " + sound);
  }

  public void playNote(Location at, Instrument instrument, Note note) {
    receive("note: " + instrument + " " + note);
  }

  @Override
  public void playEffect(EntityEffect effect) {
    receive("effect: " + effect);
  }

  @Override
  public Location getLocation() {
    return location;
  }

  public void teleport(Location location) {
    // No teleport event fires and nothing is returned, unlike Bukkit, whose teleport fires one and
    // returns a boolean.
    this.location = location;
  }

  public GameMode getGameMode() {
    return gameMode;
  }

  public void setGameMode(GameMode gameMode) {
    this.gameMode = gameMode;
  }

  public double getHealth() {
    return health;
  }

  public void setHealth(double health) {
    // No range check is made, unlike Bukkit, which throws for health below 0 or above the maximum.
    this.health = health;
  }

  public double getHealthScale() {
    return 20;
  }

  // Health that reaches 0 kills the player once.
  @Override
  public void damage(double amount) {
    if (invulnerable || health <= 0) {
      return;
    }
    health = Math.max(0, health - amount);
    if (health == 0) {
      Bukkit.getServer().die(this);
    }
  }

  public Player getKiller() {
    return killer;
  }

  public void setFoodLevel(int foodLevel) {
    this.foodLevel = foodLevel;
  }

  public void setWalkSpeed(float walkSpeed) {
    // No range check is made, unlike Bukkit, which throws for speeds outside -1 to 1.
    this.walkSpeed = walkSpeed;
  }

  public void setInvulnerable(boolean invulnerable) {
    this.invulnerable = invulnerable;
  }

  public void setSneaking(boolean sneaking) {
    this.sneaking = sneaking;
  }

  public void setCustomNameVisible(boolean customNameVisible) {
    this.customNameVisible = customNameVisible;
  }

  public void addPotionEffect(PotionEffect effect) {
    effects.put(effect.getType(), effect);
  }

  public void removePotionEffect(PotionEffectType type) {
    effects.remove(type);
  }

  public PlayerInventory getInventory() {
    return inventory;
  }

  public void setCompassTarget(Location compassTarget) {
    this.compassTarget = compassTarget;
  }

  public void hidePlayer(JavaPlugin plugin, Player player) {
    hiddenPlayers.add(player.getName());
  }

  public void showPlayer(JavaPlugin plugin, Player player) {
    hiddenPlayers.remove(player.getName());
  }

  @Override
  public String toString() {
    return name + ": " + gameMode + " at " + location + ", health " + health + ", food " + foodLevel
            + ", walk speed " + walkSpeed + ", invulnerable " + invulnerable + ", effects " + effects.keySet()
            + ", " + inventory + ", compass " + compassTarget + ", hidden " + hiddenPlayers;
  }
}
