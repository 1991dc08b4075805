// Stand-in for the Bukkit API: an effect keeps its type alone.
package org.bukkit.potion;

public class PotionEffect {
  private final PotionEffectType type;

  public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
    this.type = type;
  }

  public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
    this.type = type;
  }

  public PotionEffectType getType() {
    return type;
  }
}
