/*
 * Holds every game by name, together with player records shared by all games: which game a player
 * is in, their pre-join location as a string, and their pre-join armor and contents. The
 * constructor loads games.yml from the plugin data folder. saveAll writes every game back to that
 * file under "games.<name>". Games fill these maps on join and empty them on leave and stop.
 * getLastLocation turns the stored string back into a Location through parseLocation.
 */
package me.raltenor.huntercraft.Game;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import me.raltenor.huntercraft.HunterCraft;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GameManager 
{
	private HunterCraft main;
	/**
	 * Keyed by game name; createGame ignores a name that is already present.
	 */
	private HashMap<String, Game> game = new HashMap<String, Game>();
	/**
	 * Player name to game name. An empty string means no game, and getGameName also returns the
	 * empty string for unknown players.
	 */
	public HashMap<String, String> players = new HashMap<String, String>();
	public HashMap<String, String> lastLoc = new HashMap<String, String>();
	public HashMap<String, ItemStack[][]> savedInv = new HashMap<String, ItemStack[][]>();
	private final File gameFile; 
	
	public GameManager(HunterCraft main)
	{
		this.main = main;
		this.gameFile = new File(main.getDataFolder(), "games.yml"); 
		if(loadGames())
		{
			this.main.logger.info("Games loaded");
		}
		else
		{
			this.main.logger.warning("Failed to load all the games");
		}
	}
	
	public Game getGame(String name)
	{
		if(game.containsKey(name))
		{
			return game.get(name);
		}
		return null;
	}
	
	public String getGameName(Player p)
	{
		return players.containsKey(p.getName()) ? players.get(p.getName()) : "";
	}
	
	public void createGame(String name, int maxHunters, int maxSoldiers)
	{
		if(!game.containsKey(name))
		{
			game.put(name, new Game(main, name, maxHunters, maxSoldiers));
		}
	}
	
	/**
	 * The game stays registered if delete reports it could not be closed and stopped.
	 */
	public void removeGame(String name)
	{
		if(game.containsKey(name))
		{
			Game g = getGame(name);
			if(g.delete())
			{
				game.remove(name);
			}
		}
	}
	
	public void stopAll()
	{
		Iterator<Map.Entry<String, Game>> it = game.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry<String, Game> entry = it.next();
			Game g = entry.getValue();
			if(g != null)
			{
				g.stop();
			}
		}
	}
	
	/**
	 * Each running game is stopped inside Game.save before its section is written. One game
	 * failing is logged while the rest are still saved, and the file is written once at the end.
	 */
	public void saveAll()
	{
		YamlConfiguration yc = new YamlConfiguration();
		if(yc == null)
		{
			main.logger.severe("Failed to save the games");
			return;
		}
		
		ConfigurationSection games = yc.createSection("games");
		Iterator<Map.Entry<String, Game>> it = game.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry<String, Game> entry = it.next();
			Game g = entry.getValue();
			if(g != null)
			{
				if(g.save(games.createSection(g.name)))
				{
					main.logger.info("Saved "+g.name);
				}
				else
				{
					main.logger.severe("Failed to save "+g.name);
				}
			}
		}
		try 
		{
			yc.save(gameFile);
		} 
		catch (IOException ex) 
		{
			main.logger.severe("Failed to save games: "+ex.getMessage());
			ex.printStackTrace();
		}
	}
	
	public boolean loadGames()
	{
		YamlConfiguration yc = YamlConfiguration.loadConfiguration(gameFile);
		
		if(yc == null)
		{
			main.logger.warning("games.yml not found");
			main.logger.warning("If this is the first setup, ignore this message");
			return false;
		}
		
		ConfigurationSection gamesSection = yc.getConfigurationSection("games");
		if(gamesSection == null)
		{
			main.logger.info("No games found");
			// Apart from this case, loading reports true, so only a missing "games" section or a
			// null result count as failure here.
			return false;
		}
		Set<String> games = gamesSection.getKeys(false);
		for(String gamename : games)
		{
			// A missing max-hunters or max-soldiers key falls back to 2.
			Game g = new Game(main, gamename, yc.getInt("games."+gamename+".max-hunters", 2), yc.getInt("games."+gamename+".max-soldiers", 2));
			
			for(String sign : yc.getStringList("games."+gamename+".signs"))
			{
				g.getSigns().add(sign);
			}
			
			g.getLobby().load(yc.getConfigurationSection(("games."+gamename+".lobby")));
			g.getArena().load(yc.getConfigurationSection(("games."+gamename+".arena")));
			
			// The open flag is set before updateSigns, so the signs show CLOSED or WAITING
			// correctly from the start.
			g.setOpen(yc.getBoolean("games."+gamename+".open", false));
			
			g.updateSigns();
			game.put(gamename,g);
			main.logger.info("Loaded game '"+gamename+"'");
		}
		return true;
	}
	
	public Location getLastLocation(Player p)
	{
		String loc = lastLoc.get(p.getName());
		return loc == null ? null : parseLocation(loc);
	}
	
	public ItemStack[][] getSavedInventory(Player p)
	{
		ItemStack[][] iss = savedInv.get(p.getName());
		// Returns armor and contents as two empty arrays, never null, when nothing was saved for
		// the player.
		return iss == null ? new ItemStack[][] {new ItemStack[0], new ItemStack[0]} : iss;
	}
	
	/**
	 * Reads the string that Game.addPlayer writes. It drops the 9-character "Location{" prefix and
	 * the closing brace, then splits the rest into six pairs. It takes the text after the first
	 * '=' of each pair in the fixed order world, x, y, z, pitch, yaw; the key names themselves are
	 * not checked. It returns null for a wrong pair count, an unknown world or any parse error,
	 * which is printed.
	 */
	public static Location parseLocation(String loc)
	{
		try
		{
			loc = loc.substring(9);
			loc = loc.substring(0,loc.length()-1);
		
			String[] locSplit = loc.split(",", 6);
			if(locSplit.length != 6)
			{
				return null;
			}
		
			String[] parts = new String[6];
			for(int i = 0; i < 6;i++)
			{
				parts[i] = locSplit[i].split("=", 2)[1];
			}
		
			World w = Bukkit.getWorld(parts[0]);
			if(w == null)
			{
				return null;
			}
		
			double x = Double.parseDouble(parts[1]);
			double y = Double.parseDouble(parts[2]);
			double z = Double.parseDouble(parts[3]);
			float pitch = Float.parseFloat(parts[4]);
			float yaw = Float.parseFloat(parts[5]);
		
			// The Location constructor takes yaw before pitch, hence the swapped order from the
			// parsed fields.
			return new Location(w, x, y, z, yaw, pitch);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public Set<String> getGames()
	{
		return game.keySet();
	}
	
	/**
	 * True as soon as the block lies inside any game's lobby box.
	 */
	public boolean checkLobbies(Block b)
	{
		Iterator<Game> it = game.values().iterator();
		while(it.hasNext())
		{
			Game g = it.next();
			if(g.getLobby().isBlockInLobby(b))
			{
				return true;
			}
		}
		return false;
	}
}
