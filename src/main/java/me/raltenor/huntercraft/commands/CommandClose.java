/*
 * Closes a named game. After the permission check, an open game is marked closed and stopped if it
 * is running. Each online player is removed, and the sender is told and the game's signs are
 * refreshed.
 */
package me.raltenor.huntercraft.commands;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CommandClose extends CommandBase {

    protected CommandClose(HunterCraft main) {
        super(main);
    }

    public boolean execute(Player player, String[] args) {
        if (player.hasPermission("huntercraft.close") || player.hasPermission("huntercraft.*")) {
            // Any other argument count gets no reply at all, and the method still returns true.
            if (args.length == 1) {
                Game g = main.getManager().getGame(args[0]);
                if (g != null) {
                    if (g.isOpen()) {
                        g.setOpen(false);
                        if (g.isRunning()) {
                            g.stop();
                        }

                        // Names whose player is offline are skipped and stay in the game's player
                        // list.
                        for (String pl : g.getPlayers()) {
                            Player p = Bukkit.getPlayer(pl);
                            if (p == null) {
                                continue;
                            }
                            g.removePlayer(p);
                        }

                        // The confirmation and sign update happen only on the branch where the
                        // game was open.
                        player.sendMessage("Game has been " + ChatColor.RED + "closed!");
                        g.updateSigns();
                    } else {
                        player.sendMessage("Game is already closed!");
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
