/*
 * Drives the round's combat and survival rules through the shared Hidden.game. Deaths decide the
 * outcome: a player killed by the hider becomes a spectator, and the hider's own death ends the
 * round for the hunters. A prismarine shard named Backstabber deals extra damage from behind and
 * cancels the hit from the front. Health regeneration and hunger changes are blocked while a round
 * runs.
 */
package org.zenvidex.hidden.hidden;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.EntityEffect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

/**
 * Handles all used events
 */
public class Events implements Listener {
  @EventHandler
  public void OnDeath(PlayerDeathEvent e) {
    if (!Hidden.game.isGameRunning()) {
      return;
    }
    //Hunter dies by hider
    if (e.getEntity().getKiller() != null
            && e.getEntity().getKiller().getUniqueId() == Hidden.game.getHider().getUniqueId()) {
      e.setDeathMessage(e.getEntity().getName() + " is killed by the hider.");
      e.setDroppedExp(0);
      e.setKeepInventory(true);
      // Leaving ADVENTURE before OnHunterDeath runs means its count of living hunters skips this
      // player; reversing the two steps would count the dying hunter as alive.
      e.getEntity().setGameMode(GameMode.SPECTATOR);
      // Keeps the invisible hider hidden from the new spectator.
      e.getEntity().hidePlayer(Hidden.instance, Hidden.game.getHider());
      Hidden.game.OnHunterDeath();
    }
    //hider dies, unless the round has just ended
    if (Hidden.game.isGameRunning() && e.getEntity().getUniqueId() == Hidden.game.getHider().getUniqueId()) {
      // EndGame only checks for the exact string "hider", so "Hunter" shows the hunters' victory
      // title.
      Hidden.game.EndGame("Hunter");
    }
  }

  @EventHandler
  public void onPlayerAttack(EntityDamageByEntityEvent event) {
    if (event.getDamager() instanceof Player && event.getEntity() instanceof LivingEntity) {
      Player attacker = (Player) event.getDamager();
      LivingEntity victim = (LivingEntity) event.getEntity();
      ItemStack stack = attacker.getInventory().getItemInMainHand();
      ItemMeta meta = stack.getItemMeta();
      // Uses contains because initializeHider puts a colour code before the name. The null check
      // guards items that have no meta.
      if (meta != null && meta.getDisplayName().contains("Backstabber") && stack.getType() == Material.PRISMARINE_SHARD) {
        Vector attackerDirection = attacker.getLocation().getDirection();
        Vector victimDirection = victim.getLocation().getDirection();
        // The dot product is positive when both look within 90 degrees of the same way, pitch
        // included. Both facing (0,0,1) gives 1, which counts as behind; facing each other gives
        // -1, which counts as the front.
        if (attackerDirection.dot(victimDirection) > 0) {
          // attacker is behind the victim
          victim.playEffect(EntityEffect.ARMOR_STAND_HIT);
          if (victim instanceof Player) {
            ((Player) victim).playSound(victim.getLocation(), Sound.ENTITY_ITEM_BREAK, 1f, 1f);
          }
          // The event is not cancelled here, so these 7 points come on top of the hit's normal
          // damage.
          victim.damage(7);
          attacker.playSound(attacker.getLocation(), Sound.ENTITY_WITHER_HURT, 1f, 1f);
        } else {
          // attacker is in front of the victim
          event.setCancelled(true);
          // Played at the victim's spot, so the attacker hears the blocked stab where it landed.
          attacker.playSound(victim.getLocation(), Sound.ENCHANT_THORNS_HIT, 1f, 1f);
          if (victim instanceof Player) {
            ((Player) victim).playSound(victim.getLocation(), Sound.ENCHANT_THORNS_HIT, 1f, 1f);
            ((Player) victim).spigot().sendMessage(
                    ChatMessageType.ACTION_BAR,
                    TextComponent.fromLegacyText("The hider tried to backstab you!")
                                                  );
          }
          
        }
      }
    }
  }
  
  @EventHandler
  public void onRegen(EntityRegainHealthEvent e) {
    if (Hidden.game.isGameRunning()) {
      e.setCancelled(true);
    }
  }
  
  @EventHandler
  public void onHungerDeplete(FoodLevelChangeEvent e) {
    // Cancelling the event and setting food to 20 keeps every player full for the whole round.
    if (Hidden.game.isGameRunning()) {
      e.setCancelled(true);
      ((Player) e.getEntity()).setFoodLevel(20);
    }
  }
}
