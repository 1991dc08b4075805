// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.EntityEffect;
import org.bukkit.Location;

public interface LivingEntity {
  Location getLocation();

  void damage(double amount);

  void playEffect(EntityEffect effect);
}
