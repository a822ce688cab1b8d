/*
 * Puts a player into an open, not yet running game. Once the player count reaches the sum of the
 * game's hunter and soldier maximums, it calls prepare on the game.
 */
package me.raltenor.huntercraft.commands;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CommandJoin extends CommandBase {

    protected CommandJoin(HunterCraft main) {
        super(main);
    }

    public boolean execute(Player player, String[] args) {
        if (player.hasPermission("huntercraft.join") || player.hasPermission("huntercraft.*")) {
            // Any other argument count gets no reply.
            if (args.length == 1) {
                // If this finds the game the player is already recorded in, the join is refused.
                Game cur = main.getManager().getGame(main.getManager().getGameName(player));
                if (cur != null) {
                    player.sendMessage("You already joined a game");
                    return true;
                }

                Game g = main.getManager().getGame(args[0]);

                if (g == null) {
                    player.sendMessage("Game does not exist");
                    return true;
                }

                // Capacity is checked before the open and running checks, so a full game reports
                // the maximum even when it is closed. For example, 2 hunters and 14 soldiers allow
                // 16 players.
                if (g.getPlayers().size() >= g.getMaxHunters() + g.getMaxSoldiers()) {
                    player.sendMessage("Playermaximum is reached!");
                    return true;
                }

                if (g.isOpen()) {
                    if (!g.isRunning()) {
                        g.addPlayer(player);
                        player.sendMessage("You successfully joined " + ChatColor.AQUA + g.name + "");
                        // Prepare runs on the join that makes the count exactly the maximum, for
                        // example the sixteenth player of 16.
                        if (g.getPlayers().size() == g.getMaxHunters() + g.getMaxSoldiers()) {
                            g.prepare();
                        }
                    } else {
                        player.sendMessage("Game has started already");
                    }
                } else {
                    player.sendMessage("Game isn't opened for Join!");
                }
            }
        } else {
            player.sendMessage("You don't have the Permissions!");
        }
        return true;
    }
}
