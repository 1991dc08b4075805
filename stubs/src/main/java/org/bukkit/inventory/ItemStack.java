// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  private final Material type;
  private int amount = 1;
  // AIR, the stack an empty hand holds, has no meta.
  private ItemMeta meta;

  public ItemStack(Material type) {
    this.type = type;
    meta = type == Material.AIR ? null : new ItemMeta();
  }

  public Material getType() {
    return type;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public ItemMeta getItemMeta() {
    return meta;
  }

  public void setItemMeta(ItemMeta meta) {
    this.meta = meta;
  }

  @Override
  public String toString() {
    return type + " x" + amount + (meta == null || meta.getDisplayName().isEmpty() ? "" : " " + meta);
  }
}
