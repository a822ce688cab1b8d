/*
 * Serves as the base for usable items, pairing an ItemStack with a cooldown and an aiming mode. A
 * self-aimed tool passes only useTool, and any other passes only useToolWith. Subclasses call
 * these checks first.
 */
package me.raltenor.huntercraft.tools;

import me.raltenor.huntercraft.Game.Game;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class Tool {
	
	private long cooldown;
	private boolean isPointedAtSelf;
	private ItemStack tool;
	
	protected Tool(ItemStack tool, long cooldown, boolean isPointedAtSelf){
		this.cooldown = cooldown;
		this.isPointedAtSelf = isPointedAtSelf;
		this.tool = tool;
	}
	
	public boolean useTool(Game in, Player user){
		if(isPointedAtSelf() == false) return false;
		return true;	
	}
	public boolean useToolWith(Game in, Player user, Entity other){
		if(isPointedAtSelf()) return false; 
		return true;
	}
	
	/**
	 * Each subclass decides whether the player may use the tool now.
	 */
	public abstract boolean coolIt(Game g, Player p);
	
	public long getCooldown() {
		return cooldown;
	}
	
	public boolean isPointedAtSelf(){
		return isPointedAtSelf;
	}
	
	public ItemStack getItem(){
		return tool;
	}
}
