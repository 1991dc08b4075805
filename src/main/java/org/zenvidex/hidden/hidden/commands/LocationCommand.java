/*
 * Saves the sending player's block position in the plugin config as a named spawn for an arena,
 * then has the game reload that arena's spawns. Only players with the setLocation permission can
 * use it, and the spawn name must be in the allowed list.
 */
package org.zenvidex.hidden.hidden.commands;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.zenvidex.hidden.hidden.Hidden;

public class LocationCommand implements CommandExecutor {
    /**
     * Spawn names accepted as the first argument, matched case-sensitively. LocationCompleter
     * offers the same list.
     */
    public static final String[] AllowedLocations = {"HunterSpawn", "HiderSpawn"};

    @Override
    public boolean onCommand(CommandSender cmdSender, Command cmd, String label, String[] args) {
        if (!(cmdSender instanceof Player)) {
            cmdSender.sendMessage(ChatColor.RED + " Command needs to be executed by players.");
            return false;
        }

        if (!cmdSender.hasPermission("hidden.setLocation")) {
            cmdSender.sendMessage(ChatColor.RED + "You don't have the permission to do this.");
            return false;
        }

        if (args.length > 0 && Arrays.asList(AllowedLocations).contains(args[0])) {
            Location location = ((Player) cmdSender).getLocation();

            // With no arena argument the default arena gives paths such as
            // "arenas.arena.HunterSpawn.x".
            String arena = "arena";
            // Any argument count other than two keeps the default arena, so extra arguments are
            // ignored.
            if (args.length == 2) {
                arena = args[1];
            }

            String path = "arenas." + arena + "." + args[0];
            // The world is stored once per arena, so setting either spawn overwrites it. Both
            // spawns then use the world from the most recent call.
            Hidden.instance.getConfig().set("arenas." + arena + ".world", location.getWorld().getName());
            // Block coordinates are floored, so 10.7 is stored as 10 and -0.5 as -1, and yaw and
            // pitch are not kept.
            Hidden.instance.getConfig().set(path + ".x", location.getBlockX());
            Hidden.instance.getConfig().set(path + ".y", location.getBlockY());
            Hidden.instance.getConfig().set(path + ".z", location.getBlockZ());
            Hidden.instance.saveConfig();
            cmdSender.sendMessage(ChatColor.BLUE + "Location set.");
            Hidden.game.LoadSpawns(arena);
        } else {
            // This path still returns true below, so Bukkit shows no usage text.
            cmdSender.sendMessage(ChatColor.RED + "Location does not exist.");    
        }

        return true;
    }
}
