/*
 * Sends a named game's info text to the player. A wrong argument count returns false, and an
 * unknown game name returns true with no reply.
 */
package me.raltenor.huntercraft.commands;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.entity.Player;

public class CommandInfo extends CommandBase {

    protected CommandInfo(HunterCraft main) {
        super(main);
    }

    public boolean execute(Player p, String[] args) {
        if (args.length != 1) {
            return false;
        }
        Game g = main.getManager().getGame(args[0]);
        if (g == null) {
            return true;
        }

        p.sendMessage(g.getInfo());
        return true;
    }
}
