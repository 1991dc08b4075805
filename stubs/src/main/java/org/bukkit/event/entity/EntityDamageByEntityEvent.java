// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntityDamageByEntityEvent extends EntityEvent {
  private final LivingEntity damager;

  public EntityDamageByEntityEvent(LivingEntity damager, LivingEntity entity) {
    super(entity);
    this.damager = damager;
  }

  /**
   * Bukkit's getDamager returns any Entity, not only LivingEntity.
   */
  public LivingEntity getDamager() {
    return damager;
  }
}
