/*
 * Handles the game command: after a permission check it sends "start" and "stop" to the shared
 * Hidden.game object and reports the result in chat. "start" takes an optional arena name and an
 * optional exact player name. "stop" takes no further arguments. Each failure returns false, and
 * Bukkit then shows the command's usage text.
 */
package org.zenvidex.hidden.hidden.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.zenvidex.hidden.hidden.Hidden;

public class GameCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender cmdSender, Command cmd, String label, String[] args) {
        if (!cmdSender.hasPermission("hidden.start")) {
            cmdSender.sendMessage(ChatColor.RED + "You don't have the permission to do this.");
            return false;
        }

        // Arguments after the action are read by position: "start castle Steve" gives arena
        // "castle" and player "Steve", while plain "start" leaves arena null and passes it to
        // Start as it is.
        if (args.length > 0 && args[0].equals("start")) {
            String arena = null;

            if (args.length >= 2) {
                arena = args[1];
            }

            // Only exactly three arguments take the named-player path. With four or more, control
            // falls through to the sender path below and the extra arguments are ignored.
            if (args.length == 3) { // Start for other player
                Player otherPlayer = Hidden.instance.getServer().getPlayerExact(args[2]);
                if (otherPlayer == null) {
                    cmdSender.sendMessage("Could not find player.");
                    return false;
                }

                if (Hidden.game.Start(otherPlayer, arena)) {
                    cmdSender.sendMessage(ChatColor.GOLD + "Game Started.");
                } else {
                    cmdSender.sendMessage(ChatColor.RED + "Game already playing.");
                    return false;
                }

                return true;
            }

            // A console sender that names no player stops here without any chat message.
            if (!(cmdSender instanceof Player)) {
                return false;
            }

            if (Hidden.game.Start(arena)) {
                cmdSender.sendMessage(ChatColor.GOLD + "Game Started.");
            } else {
                cmdSender.sendMessage(ChatColor.RED + "Game already playing.");
                return false;
            }
        } else if (args.length > 0 && args[0].equals("stop")) {

            if (Hidden.game.Stop()) {
                cmdSender.sendMessage(ChatColor.GOLD + "Game stopped.");
            } else {
                cmdSender.sendMessage(ChatColor.RED + "No game is running.");
                return false;
            }
        } else {
            cmdSender.sendMessage(ChatColor.RED + "Unknown action.");
            return false;
        }
        return true;
    }

}
