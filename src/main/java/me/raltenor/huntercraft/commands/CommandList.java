/*
 * Builds one chat message listing each known game, one per line, colored gold when running, green
 * when open and red when closed.
 */
package me.raltenor.huntercraft.commands;

import java.util.Set;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CommandList extends CommandBase {

    protected CommandList(HunterCraft main) {
        super(main);
    }

    public boolean execute(Player player, String[] args) {
        Set<String> games = main.getManager().getGames();
        StringBuilder sb = new StringBuilder("Games: \n");
        for (String game : games) {
            Game g = main.getManager().getGame(game);
            // Names whose game lookup returns null are skipped.
            if (g != null) {
                sb.append("* ");
                sb.append((g.isRunning() ? ChatColor.GOLD : ((g.isOpen()) ? ChatColor.GREEN : ChatColor.RED)));
                sb.append(game).append(ChatColor.RESET).append("\n");
            }
        }
        // Trimming drops the newline after the last entry. With no games, the message is just
        // "Games:".
        player.sendMessage(sb.toString().trim());
        return true;
    }
}
