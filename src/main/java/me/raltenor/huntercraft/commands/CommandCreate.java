package me.raltenor.huntercraft.commands;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.entity.Player;

public class CommandCreate extends CommandBase {

    protected CommandCreate(HunterCraft main) {
        super(main);
    }

    public boolean execute(Player player, String[] args) {
        if (player.hasPermission("huntercraft.create") || player.hasPermission("huntercraft.*")) {
            // After dispatch, args[0] is the game name, args[1] is the soldiers and args[2] is
            // the hunters.
            if (args.length >= 2 && (args[0].equalsIgnoreCase("create") || args.length >= 3)) {
                Game g = main.getManager().getGame(args[0]);
                if (g != null) {
                    player.sendMessage("Game does already exist");
                    return true;
                }
                int s = 0, h = 0;
                // Defaults apply only when a size is missing or does not parse, and only to values
                // still at or below zero. For example, "x 10 abc" gives s=10 and h=2. Valid zero
                // or negative numbers pass through unchanged.
                try {
                    s = Integer.parseInt(args[1]);
                    h = Integer.parseInt(args[2]);
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                    if (s <= 0) {
                        s = 14;
                    }
                    if (h <= 0) {
                        h = 2;
                    }
                }

                main.getManager().createGame(args[0], h, s);
                player.sendMessage("Game '" + args[0] + "' created!");
            } else {
                player.sendMessage("Invalid arguments");
            }
        } else {
            player.sendMessage("You don't have the Permissions!");
        }
        return true;
    }
}
