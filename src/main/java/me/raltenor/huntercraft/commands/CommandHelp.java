/*
 * Prints the fixed list of /hc subcommands and their usage, ignoring its arguments and returning
 * true. The dispatcher also uses it for an empty argument list and for any subcommand name it does
 * not recognise.
 */
package me.raltenor.huntercraft.commands;

import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CommandHelp extends CommandBase {

    protected CommandHelp(HunterCraft main) {
        super(main);
    }

    /**
     * Unlike the other handlers, no permission is checked, so every player who reaches the
     * dispatcher can see this text.
     */
    public boolean execute(Player player, String[] args) {
        player.sendMessage(ChatColor.AQUA + "############HunterCraft############");
        player.sendMessage(ChatColor.GRAY + "/hc join [game]" + ChatColor.WHITE + "- join a game");
        player.sendMessage(ChatColor.GRAY + "/hc leave" + ChatColor.WHITE + "- leaves your game");
        player.sendMessage(ChatColor.GRAY + "/hc open [game]" + ChatColor.WHITE + "- open a game for joins");
        player.sendMessage(ChatColor.GRAY + "/hc close [game]" + ChatColor.WHITE + "- close a game");
        player.sendMessage(ChatColor.GRAY + "/hc setlobby [game] {pos1|pos2|spawn}" + ChatColor.WHITE + "- setting the lobby");
        // The braces list the accepted second arguments. setarena also accepts hunterspawn, hs,
        // soldierspawn and ss, which this text does not mention.
        player.sendMessage(ChatColor.GRAY + "/hc setarena [game] {pos1|pos2|hspawn|sspawn}" + ChatColor.WHITE + "- setting the Arena");
        // Create also takes optional soldier and hunter counts after the name, which this line
        // does not show.
        player.sendMessage(ChatColor.GRAY + "/hc create [game]" + ChatColor.WHITE + "- creates a game");
        player.sendMessage(ChatColor.GRAY + "/hc remove [game]" + ChatColor.WHITE + "- removes a game");
        player.sendMessage(ChatColor.GRAY + "/hc stop [game]" + ChatColor.WHITE + "- stops a game");
        player.sendMessage(ChatColor.GRAY + "/hc info [game]" + ChatColor.WHITE + "- gives detailed Infos about the game");
        player.sendMessage(ChatColor.GRAY + "/hc list" + ChatColor.WHITE + "- lists all games and their status");
        return true;
    }
}
