/*
 * Edits the lobby of a closed, stopped game. pos1 and pos2 come from the block targeted within 20
 * blocks, and spawn comes from where the player stands. After each change the lobby spawn must
 * still lie inside the lobby area. If it does not, the spawn is cleared and setOpen(false) is
 * called, with a notice when that returns true.
 */
package me.raltenor.huntercraft.commands;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class CommandSetLobby extends CommandBase {

    protected CommandSetLobby(HunterCraft main) {
        super(main);
    }

    public boolean execute(Player player, String[] args) {
        if (player.hasPermission("huntercraft.setlobby") || player.hasPermission("huntercraft.*")) {
            // The arguments exclude the subcommand, so "/hc setlobby g1 spawn" arrives as [g1,
            // spawn]. Any other count, too many included, gets this same reply.
            if (args.length != 2) {
                player.sendMessage("Not enough arguments");
                return true;
            }

            Game g = main.getManager().getGame(args[0]);
            if (g == null) {
                player.sendMessage("Game '" + args[0] + "' does not exist");
                return true;
            }

            if (g.isOpen() || g.isRunning()) {
                player.sendMessage("Please close the game before you edit the lobby");
                return true;
            }

            if (args[1].equalsIgnoreCase("spawn")) {
                // The block at the player's feet position is what gets tested against the lobby
                // area.
                Block b = player.getLocation().getBlock();
                boolean inside = g.getLobby().isBlockInLobby(b);
                if (!inside) {
                    player.sendMessage("Lobby spawn must be in the lobby");
                    return true;
                }

                // The spawn is read back and tested again after setting, so this branch ends with
                // either a spawn inside the lobby or none at all.
                g.getLobby().setSpawn(player.getLocation());
                Location l = g.getLobby().getSpawn();
                if (l == null || !g.getLobby().isBlockInLobby(l.getBlock())) {
                    g.getLobby().setSpawn(null);
                    player.sendMessage("Please set the lobby spawn inside the lobby");
                    if (g.setOpen(false)) {
                        player.sendMessage("Game has been automatically closed");
                    }
                } else {
                    player.sendMessage("Lobby spawn set");
                }
            } else if (args[1].equalsIgnoreCase("pos1")) {
                Block b = player.getTargetBlock(null, 20);
                if (b == null) {
                    player.sendMessage("No block found! Were you looking at one?");
                } else {
                    // Moving a corner can change the lobby area so that an earlier spawn falls
                    // outside it, which the check below catches.
                    g.getLobby().setPos1(b.getLocation());
                    Location l = g.getLobby().getSpawn();
                    // An unset spawn is left alone; only a set spawn that is now outside the area
                    // is cleared.
                    if (l != null && !g.getLobby().isBlockInLobby(l.getBlock())) {
                        g.getLobby().setSpawn(null);
                        player.sendMessage("Lobby spawn was outside the lobby, so the spawn was removed");
                        if (g.setOpen(false)) {
                            player.sendMessage("Game has been automatically closed");
                        }
                    }
                    // The corner is confirmed even when the spawn was just removed.
                    player.sendMessage("Lobby pos1 set");
                }
            } else if (args[1].equalsIgnoreCase("pos2")) {
                Block b = player.getTargetBlock(null, 20);
                if (b == null) {
                    player.sendMessage("No block found! Were you looking at one?");
                } else {
                    g.getLobby().setPos2(b.getLocation());
                    Location l = g.getLobby().getSpawn();
                    if (l != null && !g.getLobby().isBlockInLobby(l.getBlock())) {
                        g.getLobby().setSpawn(null);
                        player.sendMessage("Lobby spawn was outside the lobby, so the spawn was removed");
                        if (g.setOpen(false)) {
                            player.sendMessage("Game has been automatically closed");
                        }
                    }
                    player.sendMessage("Lobby pos2 set");
                }
            } else {
                // Option names on this command ignore case.
                player.sendMessage("Invalid command");
            }
        } else {
            player.sendMessage("You don't have the Permissions!");
        }
        return true;
    }
}
