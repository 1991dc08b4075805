/*
 * Suggests setlocation arguments: the allowed spawn names first, then the saved arena names plus
 * whatever the player has typed, so a new arena name is also offered.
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

public class LocationCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // The spawn list is offered only when the command is named setlocation, but the arena
        // branch below does not check the command name.
        if (command.getName().equalsIgnoreCase("setlocation") && args.length == 1) {
            return Arrays.asList(LocationCommand.AllowedLocations);
        }
        // Arena
        else if (sender instanceof Player && args.length == 2) {
            ArrayList<String> list = new ArrayList<>(Hidden.instance.getConfig().getConfigurationSection("arenas").getKeys(false));
            // Adding the typed text keeps it as an option even when it matches no saved arena. For
            // example, typing "cave" lists the stored arenas plus "cave".
            list.add(args[1]);
            return list;
        }
        return new ArrayList<>();
    }

}
