// Stand-in for the Bukkit API: a player's inventory, its two hands and the rest.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
  private final List<ItemStack> items = new ArrayList<>();
  private ItemStack mainHand = new ItemStack(Material.AIR);
  private ItemStack offHand = new ItemStack(Material.AIR);

  public void clear() {
    items.clear();
    mainHand = new ItemStack(Material.AIR);
    offHand = new ItemStack(Material.AIR);
  }

  public ItemStack getItemInMainHand() {
    return mainHand;
  }

  public void setItemInMainHand(ItemStack item) {
    mainHand = item;
  }

  public void setItemInOffHand(ItemStack item) {
    offHand = item;
  }

  /**
   * Appends each stack as given and returns nothing, whereas Bukkit merges stacks into free slots
   * and returns the leftovers.
   */
  public void addItem(ItemStack... added) {
    items.addAll(Arrays.asList(added));
  }

  @Override
  public String toString() {
    return "main hand " + mainHand + ", off hand " + offHand + ", items " + items;
  }
}
