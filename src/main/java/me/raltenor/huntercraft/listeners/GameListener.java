/*
 * Reacts to a finished countdown: reason START starts the game, any other reason (PLAYER_LEFT)
 * stops it, and in both cases the game's signs are redrawn afterwards. It runs at LOWEST priority,
 * so it is called before other listeners of the same event.
 */
package me.raltenor.huntercraft.listeners;

import me.raltenor.huntercraft.CountDown.CountDownEndedEvent;
import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.HunterCraft;
import me.raltenor.huntercraft.enums.CountDownEndedReason;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class GameListener implements Listener {

    private final HunterCraft main;

    public GameListener(HunterCraft main) {
        this.main = main;
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onCountDownEnd(CountDownEndedEvent event) {
        Game g = event.getGame();
        CountDownEndedReason reason = event.getReason();
        if (reason == CountDownEndedReason.START) {
            g.start();
        } else {
            g.stop();
        }
        g.updateSigns();
    }
}
