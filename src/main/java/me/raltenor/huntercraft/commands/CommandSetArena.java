/*
 * Edits the arena of a closed, stopped game. pos1 and pos2 take the block the player looks at
 * within 10 blocks, while the spawn options take the player's own location. The class itself is
 * package-private, and the dispatcher builds it once.
 */
package me.raltenor.huntercraft.commands;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

class CommandSetArena extends CommandBase {

    public CommandSetArena(HunterCraft main) {
        super(main);
    }

    public boolean execute(Player p, String[] args) {
        if (p.hasPermission("huntercraft.setarena") || p.hasPermission("huntercraft.*")) {
            // The arguments exclude the subcommand, so "/hc setarena g1 pos1" arrives as [g1,
            // pos1].
            if (args.length != 2) {
                p.sendMessage("Invalid argument count");
                return true;
            }
            Game g = main.getManager().getGame(args[0]);
            if (g == null) {
                p.sendMessage("Game not found");
                return true;
            }
            // Editing is refused while the game is open or running, so joined players never see
            // the arena change.
            if (g.isOpen() || g.isRunning()) {
                p.sendMessage("Please close the game before you edit the arena");
                return true;
            }
            if (args[1].equals("pos1")) {
                // A null transparent set makes only air see-through. The reach here is 10 blocks,
                // against 20 for the lobby corners.
                Block b = p.getTargetBlock(null, 10);
                if (b == null) {
                    p.sendMessage("No target block found");
                    return true;
                }
                // Unlike the lobby corner setters, the arena corner setters also receive the
                // player.
                g.getArena().setPos1(p, b.getLocation());
                p.sendMessage("Arena Pos1 has been set!");
            } else if (args[1].equals("pos2")) {
                Block b = p.getTargetBlock(null, 10);
                if (b == null) {
                    p.sendMessage("No target block found");
                    return true;
                }
                g.getArena().setPos2(p, b.getLocation());
                p.sendMessage("Arena Pos2 has been set!");
            } else if (args[1].equals("hunterspawn") || args[1].equals("hspawn") || args[1].equals("hs")) {
                // The spawn is the player's exact location, including the direction they face.
                g.getArena().setHunterSpawn(p.getLocation());
                p.sendMessage("Hunterspawn set!");
            } else if (args[1].equals("soldierspawn") || args[1].equals("sspawn") || args[1].equals("ss")) {
                g.getArena().setSoldierSpawn(p.getLocation());
                p.sendMessage("SoldierSpawn set!");
            } else {
                p.sendMessage("Unknown command");
            }
        } else {
            p.sendMessage("You don't have the Permissions!");
        }
        return true;
    }
}
