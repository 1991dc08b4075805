// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent extends EntityEvent {
  private String deathMessage;
  private int droppedExp;
  private boolean keepInventory;

  public PlayerDeathEvent(Player player, String deathMessage) {
    super(player);
    this.deathMessage = deathMessage;
  }

  @Override
  public Player getEntity() {
    return (Player) super.getEntity();
  }

  public String getDeathMessage() {
    return deathMessage;
  }

  public void setDeathMessage(String deathMessage) {
    this.deathMessage = deathMessage;
  }

  /**
   * There is no getDroppedExp here, unlike Bukkit, so a value set here cannot be read back.
   */
  public void setDroppedExp(int droppedExp) {
    this.droppedExp = droppedExp;
  }

  public boolean getKeepInventory() {
    return keepInventory;
  }

  public void setKeepInventory(boolean keepInventory) {
    this.keepInventory = keepInventory;
  }
}
