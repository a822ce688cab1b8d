/*
 * Stores one game's lobby as a box between two corner positions plus a spawn point, and persists
 * them to a config section. isBlockInLobby tests a block against that box. save and load write and
 * read the "pos1", "pos2" and "spawn" sections, each with a world name and block coordinates.
 */
package me.raltenor.huntercraft.Game;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;

public class Lobby 
{
	private Location pos1;
	private Location pos2;
	private Location spawn;
	
	/**
	 * Package-private; Game creates one lobby per game.
	 */
	Lobby()
	{
	
	}
	
	public void setPos1(Location l)
	{
		// The setters store clones, so later changes to the caller's Location don't move the
		// lobby.
		this.pos1 = l.clone();
	}
	
	public Location getPos1()
	{
		return pos1;
	}
	
	public void setPos2(Location l)
	{
		this.pos2 = l.clone();
	}
	
	public Location getPos2()
	{
		return pos2;
	}
	
	public void setSpawn(Location l)
	{
		if(l != null)
		{
			this.spawn = l.clone();
		}
		else
		{
			spawn = null;
		}
	}
	
	public Location getSpawn()
	{
		return spawn;
	}
	
	
	
	/**
	 * Corners are cut to int and the bounds are inclusive. Example: pos1 (10,60,-5) and pos2
	 * (0,70,5) contain a block at (10,65,0) but not one at (11,65,0). An unset corner throws a
	 * NullPointerException here, which gives false.
	 */
	public boolean isBlockInLobby(Block b)
	{
		try
		{
			Location l = b.getLocation();
			
			int minX = (int)Math.min(pos1.getX(), pos2.getX());
			int maxX = (int)Math.max(pos1.getX(), pos2.getX());
			int minY = (int)Math.min(pos1.getY(), pos2.getY());
			int maxY = (int)Math.max(pos1.getY(), pos2.getY());
			int minZ = (int)Math.min(pos1.getZ(), pos2.getZ());
			int maxZ = (int)Math.max(pos1.getZ(), pos2.getZ());
			
			if(l.getX() >= minX && l.getX() <= maxX && 
			   l.getY() >= minY && l.getY() <= maxY && 
			   l.getZ() >= minZ && l.getZ() <= maxZ)
			{
				return true;
			}
			else
			{
				return false;
			}
			
		}
		catch(NullPointerException e)
		{
			//Lobby boundaries not set properly
			System.out.println("Lobby boundaries not set properly, assuming false");
			return false;
		}
	}
	
	/**
	 * Only block coordinates are kept, so the spawn's fractional position and facing are lost on
	 * save. A position that is not set gets no section.
	 */
	protected void save(ConfigurationSection cs)
	{
		if(this.pos1 != null)
		{
			ConfigurationSection pos1 = cs.createSection("pos1");
			pos1.set("world", this.pos1.getWorld().getName());
			pos1.set("x", this.pos1.getBlockX());
			pos1.set("y", this.pos1.getBlockY());
			pos1.set("z", this.pos1.getBlockZ());
		}
		
		if(this.pos2 != null)
		{
			ConfigurationSection pos2 = cs.createSection("pos2");
			pos2.set("world", this.pos2.getWorld().getName());
			pos2.set("x", this.pos2.getBlockX());
			pos2.set("y", this.pos2.getBlockY());
			pos2.set("z", this.pos2.getBlockZ());
		}
		
		if(this.spawn != null)
		{
			ConfigurationSection spawn = cs.createSection("spawn");
			spawn.set("world", this.spawn.getWorld().getName());
			spawn.set("x", this.spawn.getBlockX());
			spawn.set("y", this.spawn.getBlockY());
			spawn.set("z", this.spawn.getBlockZ());
		}
	}
	
	public void load(ConfigurationSection cs)
	{
		ConfigurationSection pos1 = cs.getConfigurationSection("pos1");
		if(pos1 != null)
		{
			// Bukkit.getWorld returns null for an unknown or empty name, so the loaded Location
			// can have no world. A missing section leaves the field unchanged.
			World w = Bukkit.getWorld(pos1.getString("world", ""));
			int x = pos1.getInt("x");
			int y = pos1.getInt("y");
			int z = pos1.getInt("z");
			
			this.pos1 = new Location(w, x, y, z);
		}
		
		ConfigurationSection pos2 = cs.getConfigurationSection("pos2");
		if(pos2 != null)
		{
			World w = Bukkit.getWorld(pos2.getString("world", ""));
			int x = pos2.getInt("x");
			int y = pos2.getInt("y");
			int z = pos2.getInt("z");
			
			this.pos2 = new Location(w, x, y, z);
		}
		
		ConfigurationSection spawn = cs.getConfigurationSection("spawn");
		if(spawn != null)
		{
			World w = Bukkit.getWorld(spawn.getString("world", ""));
			int x = spawn.getInt("x");
			int y = spawn.getInt("y");
			int z = spawn.getInt("z");
			
			this.spawn = new Location(w, x, y, z);
		}
	}
}
