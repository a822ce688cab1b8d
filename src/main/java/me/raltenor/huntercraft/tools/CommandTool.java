/*
 * Makes a tool that only runs the aiming check from Tool. It adds no effect of its own and imposes
 * no cooldown.
 */
package me.raltenor.huntercraft.tools;

import me.raltenor.huntercraft.Game.Game;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandTool extends Tool {

	public CommandTool(ItemStack tool, long cooldown, boolean isPointedAtSelf) {
		super(tool, cooldown, isPointedAtSelf);
	}
	
	@Override
	public boolean useTool(Game in, Player user){
		if(!super.useTool(in, user)) return false;
		return true;
	}
	@Override
	public boolean useToolWith(Game in, Player user, Entity other){
		if(!super.useToolWith(in, user, other)) return false;
		return true;
	}
	
	/**
	 * Always reports the tool as ready, so no cooling flag is ever set or checked.
	 */
	@Override
	public boolean coolIt(Game g, Player p) {
		return true;
	}

}
