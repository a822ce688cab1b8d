/*
 * Removes a player from the game recorded for them in the manager's players map, which maps player
 * names to game names.
 */
package me.raltenor.huntercraft.commands;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.entity.Player;

public class CommandLeave extends CommandBase {

    protected CommandLeave(HunterCraft main) {
        super(main);
    }

    public boolean execute(Player player, String[] args) {
        if (player.hasPermission("huntercraft.leave") || player.hasPermission("huntercraft.*")) {
            if (main.getManager().players.containsKey(player.getName())) {
                String gname = main.getManager().players.get(player.getName());
                Game g = main.getManager().getGame(gname);
                // A recorded name whose game no longer exists is left in the map unchanged.
                if (g != null) {
                    g.removePlayer(player);
                }
            } else {
                // A player absent from the map gets an entry with an empty game name and a log
                // line, and nothing is sent to the player.
                main.getManager().players.put(player.getName(), "");
                main.logger.info("Player was not found in the list. Might be a bug, please report this!");
            }
        } else {
            player.sendMessage("You don't have the Permissions!");
        }
        return true;
    }
}
