/*
 * Runs a once-per-second countdown for a game's players and fires a CountDownEndedEvent when it
 * finishes or when a player drops out. start schedules run every 20 ticks. Each run first checks
 * the players and then counts down one second, messaging the players at the chosen interval. When
 * the count reaches zero it fires START and cancels itself.
 */
package me.raltenor.huntercraft.CountDown;

import java.util.ArrayList;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.enums.CountDownEndedReason;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class CountDown extends BukkitRunnable
{
	private int secondsRemaining;
	private final int printInterval;
	public  final boolean printCountDown;
	public int id = -1;
	private Plugin plugin;
	private final Game g;
	private final ArrayList<String> players;

	public CountDown(Game game, int seconds, boolean prints, int printInterval, Plugin p)
	{
		secondsRemaining = seconds;
		printCountDown = prints;
		this.printInterval = printInterval;
		plugin = p;
		g = game;
		players = game.getPlayers();
	}

	public void run()
	{
		// A player who left the game with /hc leave, or was taken out of it, ends the countdown
		// with PLAYER_LEFT too, even when another player has filled the game again since.
		if (!g.getPlayers().containsAll(players))
		{
			Bukkit.getPluginManager().callEvent(new CountDownEndedEvent(CountDownEndedReason.PLAYER_LEFT, g));
			cancel();
			return;
		}
		// With seconds 5 and printInterval 5, the first run prints 5 and START fires on the sixth
		// run, about five seconds after start.
		if (secondsRemaining > 0)
		{
			secondsRemaining--;

			// printInterval is used as a divisor, so it must be nonzero whenever printing is on.
			if (printCountDown && (secondsRemaining + 1) % printInterval == 0)
			{
				for (String name : g.getPlayers())
				{
					Player p = Bukkit.getPlayer(name);
					// An offline player also ends the countdown with PLAYER_LEFT.
					if (p == null)
					{
						Bukkit.getPluginManager().callEvent(new CountDownEndedEvent(CountDownEndedReason.PLAYER_LEFT, g));
						cancel();
						return;
					}
					p.sendMessage((secondsRemaining + 1) + " second(s) remaining till start");
				}
			}
		}
		else
		{
			Bukkit.getPluginManager().callEvent(new CountDownEndedEvent(CountDownEndedReason.START, g));
			cancel();
		}
	}

	public void start()
	{
		runTaskTimer(plugin, 0L, 20L);
	}
}
