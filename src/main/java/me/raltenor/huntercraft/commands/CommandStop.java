/*
 * Stops a named game. If it was running, a winner is first broadcast to the whole server by
 * comparing the sizes of the hunter and soldier lists, and afterwards its signs are refreshed.
 */
package me.raltenor.huntercraft.commands;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CommandStop extends CommandBase {

    protected CommandStop(HunterCraft main) {
        super(main);
    }

    public boolean execute(Player player, String[] args) {
        if (player.hasPermission("huntercraft.stop") || player.hasPermission("huntercraft.*")) {
            // Any other argument count gets no reply.
            if (args.length == 1) {
                Game g = main.getManager().getGame(args[0]);
                if (g != null) {
                    // The confirmation is sent whether or not the game was running.
                    player.sendMessage("The game has been " + ChatColor.RED + "stopped!");
                    //Winner
                    if (g.isRunning()) {
                        // Fewer hunters than soldiers means the soldiers win. For example, 1
                        // hunter and 3 soldiers gives a Soldiers win, and 2 against 2 is a draw.
                        if (g.hunters.size() < g.soldiers.size()) {
                            Bukkit.broadcastMessage("The Soldiers won the game!");
                        } else if (g.hunters.size() > g.soldiers.size()) {
                            Bukkit.broadcastMessage("The Hunters won the game!");
                        } else {
                            Bukkit.broadcastMessage("It's a Draw!");
                        }
                    }
                    // stop is called for running and idle games alike.
                    g.stop();
                    
                    g.updateSigns();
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
