// Stand-in for the Bukkit API: the base of the entity events, each of which may be cancelled here.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntityEvent {
  private final LivingEntity entity;
  private boolean cancelled;

  public EntityEvent(LivingEntity entity) {
    this.entity = entity;
  }

  public LivingEntity getEntity() {
    return entity;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
