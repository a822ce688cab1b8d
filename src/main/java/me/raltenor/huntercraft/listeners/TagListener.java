/*
 * Colours player name tags through TagAPI's name tag event. When the named player and the viewer
 * map to the same existing game and both are on a team, the tag turns green for teammates and red
 * for opponents, and the choice is logged. In every other case the tag is left unchanged.
 * PlayerListener refreshes these tags after deaths so the colours follow team changes.
 */
package me.raltenor.huntercraft.listeners;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;
import me.raltenor.huntercraft.enums.TeamEnum;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.kitteh.tag.PlayerReceiveNameTagEvent;

public class TagListener implements Listener {

    private HunterCraft main;

    public TagListener(HunterCraft main) {
        this.main = main;
    }

    @EventHandler
    public void onTag(PlayerReceiveNameTagEvent event) {
        Player player = event.getNamedPlayer();
        Player dest = event.getPlayer();
        String gname = main.getManager().getGameName(player);
        String gname2 = main.getManager().getGameName(dest);
        Game g = main.getManager().getGame(gname);
        // Both players must resolve to the same, non-null game name; otherwise the tag is left
        // unchanged.
        if (gname == null || !gname.equals(gname2) || g == null) {
            return;
        }
        TeamEnum team = g.getTeam(player.getName());
        TeamEnum otherteam = g.getTeam(dest.getName());
        // A teamless viewer or named player keeps the plain tag.
        if (team != TeamEnum.NONE && otherteam != TeamEnum.NONE) {
            if (team == otherteam) {
                event.setTag(ChatColor.GREEN + event.getTag());
                main.logger.info("Set a friend tag");
            } else {
                event.setTag(ChatColor.RED + event.getTag());
                main.logger.info("Set a enemy tag");
            }
        }
    }
}
