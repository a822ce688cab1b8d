/*
 * Carries a finished countdown's reason and its game to Bukkit listeners. The one static handler
 * list is shared by every instance and is returned both by getHandlers and by the static
 * getHandlerList that Bukkit's event system looks up.
 */
package me.raltenor.huntercraft.CountDown;

import me.raltenor.huntercraft.Game.Game;
import me.raltenor.huntercraft.enums.CountDownEndedReason;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a game's CountDown ends; the reason tells whether the game starts.
 */
public class CountDownEndedEvent extends Event
{
	private static final HandlerList handlers = new HandlerList();
	private final CountDownEndedReason reason;
	private final Game game;

	public CountDownEndedEvent(CountDownEndedReason reason, Game game)
	{
		this.reason = reason;
		this.game = game;
	}

	public CountDownEndedReason getReason()
	{
		return reason;
	}

	public Game getGame()
	{
		return game;
	}

	@Override
	public HandlerList getHandlers()
	{
		return handlers;
	}

	public static HandlerList getHandlerList()
	{
		return handlers;
	}
}
