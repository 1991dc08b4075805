// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntityRegainHealthEvent extends EntityEvent {
  public EntityRegainHealthEvent(LivingEntity entity) {
    super(entity);
  }
}
