/*
 * Opens a closed game for joining, but only once the lobby spawn and both arena spawns are set. It
 * then tells the sender and refreshes the game's signs.
 */
package me.raltenor.huntercraft.commands;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CommandOpen extends CommandBase {

    protected CommandOpen(HunterCraft main) {
        super(main);
    }

    public boolean execute(Player player, String[] args) {
        if (player.hasPermission("huntercraft.open") || player.hasPermission("huntercraft.*")) {
            // Any other argument count gets no reply.
            if (args.length == 1) {
                Game g = main.getManager().getGame(args[0]);
                if (g != null) {
                    // This is read before the open check, so getLobby is dereferenced even when
                    // the game is already open.
                    Location l = g.getLobby().getSpawn();
                    if (!g.isOpen()) {
                        // All three spawns must be non-null. The lobby and arena corner positions
                        // are not checked here.
                        if (l == null || g.getArena().getHunterSpawn() == null || g.getArena().getSoldierSpawn() == null) {
                            player.sendMessage("Please set the Lobby/Arena before you open the game for joining");
                        } else {
                            g.setOpen(true);

                            player.sendMessage("Game has been " + ChatColor.RED + "opened!");
                            g.updateSigns();
                        }
                    } else {
                        player.sendMessage("Game is already open!");
                    }
                } else {
                    player.sendMessage("Game '" + args[0] + "' not found");
                }
            }
        } else {
            player.sendMessage("You don't have the Permissions!");
        }
        return true;
    }
}
