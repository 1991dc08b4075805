/*
 * Suggests game command arguments by position: the two actions first, then arena names from the
 * config, then player names.
 */
package org.zenvidex.hidden.hidden.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.zenvidex.hidden.hidden.Hidden;

public class GameCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1)
            return Arrays.asList("start", "stop");
        else if (sender instanceof Player && args.length == 2) {
            // getKeys(false) returns only the direct children of "arenas", so nested keys such as
            // spawn entries are not suggested. Senders that are not players get an empty list
            // here.
            return new ArrayList<>(Hidden.instance.getConfig().getConfigurationSection("arenas").getKeys(false));
        } else if (args.length == 3) {
            // Let Bukkit suggest online player names
            return null;
        }
        return new ArrayList<>();
    }

}
