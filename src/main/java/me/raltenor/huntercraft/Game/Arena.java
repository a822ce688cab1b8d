/*
 * Keeps an arena's two corner points and its hunter and soldier spawns, and persists them to a
 * config section. Setting either corner checks that both spawns still lie in the box the corners
 * span, and clears both spawns when they do not. The spawn setters do no check themselves. save
 * writes each point that is set as a world name plus block coordinates, and load reads them back
 * into new Locations.
 */
package me.raltenor.huntercraft.Game;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Arena
{
	//Arena corners and spawns
	private Location pos1, pos2, hspawn, sspawn;

	protected Arena()
	{
	}

	/**
	 * The player is told when the new corner resets the spawns.
	 */
	public void setPos1(Player p, Location l)
	{
		pos1 = l.clone();
		if (!checkSpawns())
		{
			hspawn = null;
			sspawn = null;
			p.sendMessage("One of the spawns was outside the arena. Spawns were reset.");
		}
	}

	public void setPos2(Player p, Location l)
	{
		pos2 = l.clone();
		if (!checkSpawns())
		{
			hspawn = null;
			sspawn = null;
			p.sendMessage("One of the spawns was outside the arena. Spawns were reset.");
		}
	}

	public Location getHunterSpawn()
	{
		return hspawn;
	}

	public void setHunterSpawn(Location s)
	{
		// Setters store a clone, so moving the caller's Location later does not move the spawn;
		// getters hand out the stored object.
		hspawn = s.clone();
	}

	public Location getSoldierSpawn()
	{
		return sspawn;
	}

	public void setSoldierSpawn(Location s)
	{
		sspawn = s.clone();
	}

	/**
	 * Missing spawns or corners count as valid, so corners and spawns can be set in any order.
	 */
	public boolean checkSpawns()
	{
		// Returns true if any point is unset.
		if (sspawn == null || hspawn == null || pos1 == null || pos2 == null)
		{
			return true;
		}
		int sx = sspawn.getBlockX();
		int sy = sspawn.getBlockY();
		int sz = sspawn.getBlockZ();

		int hx = hspawn.getBlockX();
		int hy = hspawn.getBlockY();
		int hz = hspawn.getBlockZ();

		// Corner coordinates are cast to int, and the box is inclusive on every axis: corners at x
		// 10 and -5 give the range -5..10, so a spawn at block x 3 passes and one at 11 fails, and
		// both spawns must pass all three axes.
		int xmin = (int) Math.min(pos1.getX(), pos2.getX());
		int xmax = (int) Math.max(pos1.getX(), pos2.getX());
		int ymin = (int) Math.min(pos1.getY(), pos2.getY());
		int ymax = (int) Math.max(pos1.getY(), pos2.getY());
		int zmin = (int) Math.min(pos1.getZ(), pos2.getZ());
		int zmax = (int) Math.max(pos1.getZ(), pos2.getZ());

		if (sx >= xmin && sx <= xmax && sy >= ymin && sy <= ymax
		 && sz >= zmin && sz <= zmax && hx >= xmin && hx <= xmax
		 && hy >= ymin && hy <= ymax && hz >= zmin && hz <= zmax)
		{
			return true;
		}
		return false;
	}

	/**
	 * Only block coordinates are written, so fractions, yaw and pitch are lost; unset points get
	 * no subsection.
	 */
	public void save(ConfigurationSection cs)
	{
		// Pos1  
		if (pos1 != null)
		{
			ConfigurationSection pos1 = cs.createSection("pos1");

			String worldname = this.pos1.getWorld().getName();
			int x = this.pos1.getBlockX();
			int y = this.pos1.getBlockY();
			int z = this.pos1.getBlockZ();

			pos1.set("world", worldname);
			pos1.set("x", x);
			pos1.set("y", y);
			pos1.set("z", z);
		}

		// Pos2  
		if (pos2 != null)
		{
			ConfigurationSection pos2 = cs.createSection("pos2");

			String worldname = this.pos2.getWorld().getName();
			int x = this.pos2.getBlockX();
			int y = this.pos2.getBlockY();
			int z = this.pos2.getBlockZ();

			pos2.set("world", worldname);
			pos2.set("x", x);
			pos2.set("y", y);
			pos2.set("z", z);
		}

		// Hunter Spawn  
		if (hspawn != null)
		{
			ConfigurationSection hspawn = cs.createSection("hspawn");

			String worldname = this.hspawn.getWorld().getName();
			int x = this.hspawn.getBlockX();
			int y = this.hspawn.getBlockY();
			int z = this.hspawn.getBlockZ();

			hspawn.set("world", worldname);
			hspawn.set("x", x);
			hspawn.set("y", y);
			hspawn.set("z", z);
		}

		// Soldier Spawn  
		if (sspawn != null)
		{
			ConfigurationSection sspawn = cs.createSection("sspawn");

			String worldname = this.sspawn.getWorld().getName();
			int x = this.sspawn.getBlockX();
			int y = this.sspawn.getBlockY();
			int z = this.sspawn.getBlockZ();

			sspawn.set("world", worldname);
			sspawn.set("x", x);
			sspawn.set("y", y);
			sspawn.set("z", z);
		}
	}

	/**
	 * A missing subsection leaves that field as it was, and loaded points are not run through
	 * checkSpawns.
	 */
	public void load(ConfigurationSection cs)
	{
		// Pos1
		ConfigurationSection pos1 = cs.getConfigurationSection("pos1");
		if (pos1 != null)
		{
			// An unknown or empty world name gives a null world in the Location; missing
			// coordinates read as 0.
			World w = Bukkit.getWorld(pos1.getString("world", ""));
			int x = pos1.getInt("x");
			int y = pos1.getInt("y");
			int z = pos1.getInt("z");

			this.pos1 = new Location(w, x, y, z);
		}

		// Pos2
		ConfigurationSection pos2 = cs.getConfigurationSection("pos2");
		if (pos2 != null)
		{
			World w = Bukkit.getWorld(pos2.getString("world", ""));
			int x = pos2.getInt("x");
			int y = pos2.getInt("y");
			int z = pos2.getInt("z");

			this.pos2 = new Location(w, x, y, z);
		}

		// Hspawn
		ConfigurationSection hspawn = cs.getConfigurationSection("hspawn");
		if (hspawn != null)
		{
			World w = Bukkit.getWorld(hspawn.getString("world", ""));
			int x = hspawn.getInt("x");
			int y = hspawn.getInt("y");
			int z = hspawn.getInt("z");

			this.hspawn = new Location(w, x, y, z);
		}

		// Sspawn
		ConfigurationSection sspawn = cs.getConfigurationSection("sspawn");
		if (sspawn != null)
		{
			World w = Bukkit.getWorld(sspawn.getString("world", ""));
			int x = sspawn.getInt("x");
			int y = sspawn.getInt("y");
			int z = sspawn.getInt("z");

			this.sspawn = new Location(w, x, y, z);
		}
	}
}
