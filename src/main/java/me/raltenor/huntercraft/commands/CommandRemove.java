/*
 * Deletes a game from the manager only when it is both closed and not running. The sender is told
 * when the argument count, the game or its state is wrong.
 */
package me.raltenor.huntercraft.commands;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.entity.Player;

public class CommandRemove extends CommandBase {

    protected CommandRemove(HunterCraft main) {
        super(main);
    }

    public boolean execute(Player player, String[] args) {
        if (player.hasPermission("huntercraft.remove") || player.hasPermission("huntercraft.*")) {
            if (args.length != 1) {
                player.sendMessage("Invalid arguments");
                return true;
            }
            Game g = main.getManager().getGame(args[0]);
            if (g != null) {
                // A closed game that is still running also blocks removal, so it has to be stopped
                // as well.
                if (!g.isOpen() && !g.isRunning()) {
                    // No confirmation is sent on success.
                    main.getManager().removeGame(args[0]);
                } else {
                    player.sendMessage("Please close the game before removing it");
                }
            } else {
                player.sendMessage("Game does not exist");
            }
        } else {
            player.sendMessage("You don't have the Permissions!");
        }
        return true;
    }
}
