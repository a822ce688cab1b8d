/*
 * Registers signs whose first line is [HC] as status signs of the game named on the second line.
 * The sign's block coordinates and world name are stored as an "x,y,z,world" string in that game's
 * sign list. The game redraws its signs one tick later. If no game has that name, the player gets
 * a message and the sign block is broken.
 */
package me.raltenor.huntercraft.listeners;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class BlockListener implements Listener {

    public HunterCraft main;

    public BlockListener(HunterCraft p) {
        this.main = p;
    }

    @EventHandler
    public void onSignChange(SignChangeEvent event) {
        String[] lines = event.getLines();
        if (lines[0].equalsIgnoreCase("[HC]")) {
            final Game g = main.getManager().getGame(lines[1]);
            if (g != null) {
                Location l = event.getBlock().getLocation();
                String locationString = l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ() + "," + l.getWorld().getName();
                // A duplicate position is skipped, so editing the same sign again neither adds a
                // second entry nor schedules a redraw.
                if (!g.getSigns().contains(locationString)) {
                    g.getSigns().add(locationString);
                    // Deferred by one tick so it runs after this event has applied the typed lines
                    // to the sign.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {

                        @Override
                        public void run() {
                            g.updateSigns();
                        }
                    }, 1L);
                }
            } else {
                event.getPlayer().sendMessage("Game not found");
                event.getBlock().breakNaturally();
            }
        }
    }
}
