// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
  private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
  private List<String> lore = new ArrayList<>();
  private String displayName = "";
  private boolean unbreakable;

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setLore(List<String> lore) {
    this.lore = lore;
  }

  public void setUnbreakable(boolean unbreakable) {
    this.unbreakable = unbreakable;
  }

  /**
   * Ignores ignoreLevelLimit and returns nothing, whereas Bukkit's addEnchant returns whether the
   * meta changed.
   */
  public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelLimit) {
    enchants.put(enchantment, level);
  }

  @Override
  public String toString() {
    return "'" + displayName + "'" + (unbreakable ? " unbreakable " : " ") + enchants + " " + lore;
  }
}
