/*
 * Keeps the state of one hunter-versus-soldier match: who has joined, which team each player is
 * on, whether the game is open and running, and the sign positions that show its status. addPlayer
 * records a joiner's location and inventory in the GameManager's shared maps and puts the name in
 * soldiers. start then moves a random few names into hunters, kits and teleports everyone, and
 * schedules the timed end. removePlayer and stop hand back the saved inventory and location and
 * clear the player's game name in the manager. Teams hold player names, not Player objects, so
 * each use looks the player up and skips anyone offline.
 */
package me.raltenor.huntercraft.Game;

import java.util.ArrayList;
import java.util.Random;

import me.raltenor.huntercraft.CountDown.CountDown;
import me.raltenor.huntercraft.HunterCraft;
import me.raltenor.huntercraft.enums.TeamEnum;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitRunnable;
import org.kitteh.tag.TagAPI;

public class Game 
{
	/**
	 * Public and written directly by start and stop; isRunning reads the same flag.
	 */
	public boolean running;
	/**
	 * Team membership by player name. getTeam checks hunters before soldiers, and getPlayers joins
	 * the two lists, so a name is meant to sit in only one of them.
	 */
	public ArrayList<String> hunters;
	public ArrayList<String> soldiers;
	
	private final HunterCraft main;
	/**
	 * Each entry is a sign position in the form "x,y,z,world", as read by updateSigns; entries
	 * that can't be resolved there are dropped from this list.
	 */
	private final ArrayList<String> signs;
	public String name;
	private Lobby lobby;
	private Arena arena;
	private boolean isOpen = false; 
	/**
	 * -1 until start schedules the first timer; after that it holds the id of whichever timer is
	 * pending.
	 */
	private int taskID = -1;	
	/**
	 * Names flagged through setCooling; setCooling and isCooling are the only readers and writers
	 * in this class.
	 */
	private ArrayList<String> cooling;
	
	/**
	 * maxHunters is how many joiners dividePlayers moves to hunters; the sum with maxSoldiers is
	 * the capacity shown on signs.
	 */
	private final int maxHunters;
	private final int maxSoldiers;
	
	public Game(HunterCraft main, String name, int maxHunters, int maxSoldiers)
	{
		running = false;
		hunters = new ArrayList<String>();
		soldiers = new ArrayList<String>();
		signs = new ArrayList<String>();
		cooling = new ArrayList<String>();
		
		this.main = main;
		this.name = name;
		this.lobby = new Lobby();
		this.arena = new Arena();
		this.maxHunters = maxHunters;
		this.maxSoldiers = maxSoldiers;
	}
	
	/**
	 * Returns true only when the flag actually changed. Example: on an open game, setOpen(true)
	 * returns false and setOpen(false) returns true.
	 */
	public boolean setOpen(boolean state)
	{
		boolean ret = false;
		if(isOpen != state)
		{
			ret = true;
		}
		
		this.isOpen = state;
		return ret;
	}
	
	public boolean isOpen()
	{
		return isOpen;
	}
	
	public void prepare()
	{
		// Hands this game to a CountDown of 20 seconds, printed every second. Its end fires a
		// CountDownEndedEvent, on which GameListener calls start().
		CountDown cd = new CountDown(this, 20, true, 1, main);
		cd.start();
	}
	
	/**
	 * Expects every joiner to be in soldiers; dividePlayers runs first so that getTeam sees the
	 * final teams. Each online player is healed, fed, stripped of armor and given the team kit
	 * from the config. The teleport and start message happen only when that team's spawn is set;
	 * otherwise the player keeps the kit where they stand.
	 */
	public void start()
	{
		dividePlayers();
		running = true;
		Location hunterspawn = arena.getHunterSpawn(); 
		Location soldierspawn = arena.getSoldierSpawn();
		
		for(String p : getPlayers())
		{
			Player pl = Bukkit.getPlayer(p);
			if(pl != null)
			{
				if(getTeam(p) == TeamEnum.HUNTER)
				{
					pl.setHealth(20);
					pl.setFoodLevel(20);
					pl.getInventory().clear();
					pl.getInventory().setArmorContents(null);
					pl.getInventory().setContents(main.getHCConfig().getHunterKit().toArray(new ItemStack[0]));
					if(hunterspawn != null)
					{
						pl.teleport(hunterspawn);
						pl.sendMessage("You start as "+ChatColor.AQUA+"Hunter!");
					}
				}
				else if(getTeam(p) == TeamEnum.SOLDIER)
				{
					pl.setHealth(20);
					pl.setFoodLevel(20);
					pl.getInventory().clear();
					pl.getInventory().setArmorContents(null);
					pl.getInventory().setContents(main.getHCConfig().getSoldierKit().toArray(new ItemStack[0]));
					if(soldierspawn != null)
					{
						pl.teleport(soldierspawn);
						pl.sendMessage("You start as "+ChatColor.AQUA+"Soldier!");
					}
				}
				else
				{
					//This should never occur
					Location last = main.getManager().getLastLocation(pl);
					if(last != null)
					{
						pl.teleport(last);
					}
					else
					{
						pl.teleport(pl.getWorld().getSpawnLocation());
					}
				}
			}
		}
		// Runs after the teams are set, so the name tags each player sees match the new teams.
		refreshPlayers();
		
		// Inside the anonymous runnables `this` is the runnable, so the game is captured in a
		// final local.
		final Game toCancel = this;
		// There are two chained delayed tasks. The first fires at timeLimit - warningTime ticks
		// and sends the warning; the second fires warningTime ticks later and calls stop(). taskID
		// holds whichever is pending. Example: timeLimit 6000 and warningTime 1200 give a warning at
		// 4800 ticks and a stop at 6000.
		taskID = new BukkitRunnable() 
		{
			@Override
			public void run()
			{ 
				for(String name : toCancel.getPlayers())
				{
					Player p = Bukkit.getPlayer(name);
					if(p != null)
					{
						// Ticks are divided by 20 to get seconds, because the server runs 20 ticks
						// per second. Example: 1200 ticks gives 60 seconds.
						long secondsLeft = main.getHCConfig().getWarningTime()/20L;
						p.sendMessage("Only "+secondsLeft+" seconds left");
					}
				}
				
				// The warning task cancels itself and then overwrites taskID with the stop task,
				// so a later stop() cancels the right timer.
				this.cancel();
				taskID = new BukkitRunnable() 
				{
					@Override
					public void run()
					{
						toCancel.stop();
					}
				}.runTaskLater(main, main.getHCConfig().getWarningTime()).getTaskId();
				}
		}.runTaskLater(main, main.getHCConfig().getTimeLimit()-main.getHCConfig().getWarningTime()).getTaskId();
			
		
	}

	/**
	 * Picks maxHunters names at random from soldiers and moves each one to hunters. Removing by
	 * index means a name can't be picked twice. Example: 5 soldiers and maxHunters 2 leave 3
	 * soldiers and 2 hunters. soldiers must hold at least maxHunters names, because
	 * Random.nextInt(0) throws.
	 */
	private void dividePlayers()
	{
		Random r = new Random();
		for(int i=0; i<getMaxHunters();i++)
		{
			int next = r.nextInt(soldiers.size());
			
			hunters.add(soldiers.get(next));
			soldiers.remove(next);
		}
	}
	
	/**
	 * For each online member, this clears their game name in the manager. Unless the player is
	 * dead, it also sends them back to their recorded location, or to the world spawn when none is
	 * known, and restores their saved armor and contents. The team lists are cleared only after
	 * refreshPlayers, so the refresh still covers every member.
	 */
	public void stop()
	{
		running = false;
		Bukkit.broadcastMessage("Stopping game...");
		
		for(String player : getPlayers())
		{
			Player p = Bukkit.getPlayer(player);
			if(p != null)
			{
				main.getManager().players.put(player, "");
				
				if(!main.isDead(p))
				{
					Location last = main.getManager().getLastLocation(p);
					if(last != null)
					{
						p.teleport(last);
					}
					else
					{
						p.teleport(p.getWorld().getSpawnLocation());
					}
					
					PlayerInventory pi = p.getInventory();
					pi.clear();
					pi.setContents(main.getHCConfig().getHunterKit().toArray(new ItemStack[0]));
					
					ItemStack[][] invs = main.getManager().getSavedInventory(p);
					// getSavedInventory returns two empty arrays rather than null when nothing was
					// saved, so this branch runs for every player.
					if(invs != null)
					{
						pi.setArmorContents(invs[0]);
						pi.setContents(invs[1]);
					}
					// Drops the saved copy; later lookups fall back to empty arrays.
					main.getManager().savedInv.remove(p.getName());
				}
			}
		}
		
		try
		{
			// Cancels whichever timer is pending: the warning or the follow-up stop.
			Bukkit.getScheduler().cancelTask(taskID);
		}
		catch(IllegalStateException e)
		{
		}
		
		refreshPlayers();
		hunters.clear();
		soldiers.clear();
	}
	
	public boolean isRunning()
	{
		return running;
	}
	
	/**
	 * A name in neither list gives NONE.
	 */
	public TeamEnum getTeam(String name)
	{
		if(hunters.contains(name))
		{
			return TeamEnum.HUNTER;
		}
		else if(soldiers.contains(name))
		{
			return TeamEnum.SOLDIER;
		}
		else
		{
			return TeamEnum.NONE;
		}
	}
	
	/**
	 * A running game is stopped first, so its players get their inventories back before the state
	 * is written. The keys written here (lobby, max-hunters, max-soldiers, signs, open, arena) are
	 * the ones GameManager.loadGames reads. Any exception is printed and reported as false.
	 */
	public boolean save(ConfigurationSection game)
	{
		try
		{
			if(this.isRunning())
			{
				this.stop();
			}
			this.lobby.save(game.createSection("lobby"));
			game.set("max-hunters", maxHunters);
			game.set("max-soldiers", maxSoldiers);
			game.set("signs", this.getSigns());
			game.set("open", isOpen());
			this.arena.save(game.createSection("arena"));
			return true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}

	
	
	public Lobby getLobby()
	{
		return lobby;
	}
	
	public Arena getArena()
	{
		return arena;
	}
	
	/**
	 * Builds a new list on each call, hunters first. Callers such as stop can loop over it while
	 * the team lists are cleared or changed.
	 */
	public ArrayList<String> getPlayers()
	{
		ArrayList<String> player = new ArrayList<String>();
		player.addAll(hunters);
		player.addAll(soldiers);
		return player;
	}
	
	/**
	 * The join is refused only when the name is already in soldiers. Otherwise the game name,
	 * location and inventory are recorded before the teleport, so a later restore gets the state
	 * from before the join.
	 */
	public void addPlayer(Player p)
	{
		String pname = p.getName();
		
		if(soldiers.contains(pname))
		{
			p.sendMessage("You already joined the Game!");
		}
		else
		{
			main.getManager().players.put(p.getName(), name);
			Location l = p.getLocation();
			StringBuilder location = new StringBuilder();
			// Uses the exact form that GameManager.parseLocation expects. Example:
			// "Location{world=w,x=1.5,y=64.0,z=-3.0,pitch=0.0,yaw=90.0}"; parseLocation strips the
			// 9-character "Location{" prefix and splits each pair at '='.
			location
			.append("Location{")
			.append("world=")
			.append(l.getWorld().getName())
			.append(",x=")
			.append(l.getX())
			.append(",y=")
			.append(l.getY())
			.append(",z=")
			.append(l.getZ())
			.append(",pitch=")
			.append(l.getPitch())
			.append(",yaw=")
			.append(l.getYaw())
			.append("}");
			main.getManager().lastLoc.put(p.getName(), location.toString());
			
			
			// Index 0 holds the armor and index 1 the main contents; stop and removePlayer read
			// them in that order.
			ItemStack[][] invs =  {p.getInventory().getArmorContents(),p.getInventory().getContents()};
			main.getManager().savedInv.put(p.getName(), invs);
			
			p.teleport(this.getLobby().getSpawn(), PlayerTeleportEvent.TeleportCause.PLUGIN);
			p.sendMessage("You joined the Game!");
			
			// Every joiner starts as a soldier; hunters are chosen from this list only when start
			// runs.
			this.soldiers.add(p.getName());
			updateSigns();
		}
	}
	
	public int getMaxHunters()
	{
		return maxHunters;
	}
	
	public int getMaxSoldiers()
	{
		return maxSoldiers;
	}
	
	/**
	 * A soldier's exit is also broadcast to the server. A hunter's items and location are restored
	 * without the death check the soldier branch uses. Signs are updated in every case, even for a
	 * player who never joined.
	 */
	public void removePlayer(Player p)
	{
		String name = p.getName();
		if(soldiers.contains(name))
		{
			p.sendMessage("You left Game "+ChatColor.AQUA+this.name+"");
			Bukkit.broadcastMessage(ChatColor.AQUA+p.getName()+ChatColor.WHITE+"has left the Game");
			soldiers.remove(name);
			
			main.getManager().players.put(p.getName(), "");
			
			// A dead player leaves the team but keeps the saved inventory and last location in the
			// manager maps; the team check below still runs.
			if(!p.isDead())
			{
				try
				{
					ItemStack[][] invs = main.getManager().getSavedInventory(p);
					if(invs != null)
					{
						p.getInventory().setArmorContents(invs[0]);
						p.getInventory().setContents(invs[1]);
					}
					main.getManager().savedInv.remove(p.getName());
					
					//Teleport last location
					p.teleport(main.getManager().getLastLocation(p));
					main.getManager().lastLoc.remove(p.getName());
					p.saveData();
				}
				catch(NullPointerException ex)
				{
					//Happens when there is no known last Location
				}
			}
		}
		else if(hunters.contains(name))
		{
			p.sendMessage("You left Game "+ChatColor.AQUA+this.name+"");
			hunters.remove(name);
			try
			{
				ItemStack[][] invs = main.getManager().getSavedInventory(p);
				if(invs != null)
				{
					p.getInventory().setArmorContents(invs[0]);
					p.getInventory().setContents(invs[1]);
				}
				main.getManager().savedInv.remove(p.getName());
				
				//Teleport last location
				p.teleport(main.getManager().getLastLocation(p));
				main.getManager().lastLoc.remove(p.getName());
				p.saveData();
			}
			catch(NullPointerException ex)
			{
				//Happens when there is no known last Location
			}
			main.getManager().players.put(p.getName(), "");
		}
		else
		{
			p.sendMessage("You did not join Game '"+this.name+"'");
		}
		
		// While running, an empty team ends the game. Both teams empty is a draw; no soldiers left
		// means the hunters win, and no hunters left means the soldiers win. Example: with 2
		// hunters, the last soldier leaving announces a hunter win and then calls stop.
		if(this.isRunning())
		{
			if(soldiers.size() < 1 || hunters.size() < 1)
			{
				if(soldiers.size() < 1 && hunters.size() < 1)
				{
					Bukkit.broadcastMessage("The game has ended. It was a draw");
				}
				else if(soldiers.size() < 1)
				{
					Bukkit.broadcastMessage("The hunters won the game");
				}
				else if(hunters.size() < 1)
				{
					Bukkit.broadcastMessage("The soldiers won the game");
				}	
			
				Bukkit.broadcastMessage("Stopping game, as someone left");
				this.stop();
			}
		}
		updateSigns();
	}
	
	public ArrayList<String> getSigns()
	{
		return signs;
	}
	
	public void updateSigns()
	{
		for(String locStr : (ArrayList<String>)signs.clone())
		{
			String[] loc = locStr.split(",");
			// The world name is the fourth field of the entry; the first three are parsed as
			// integer block coordinates.
			World w = Bukkit.getWorld(loc[3]);
			if(w == null)
			{
				main.getLogger().info("World not found while updating sign: sign removed from list");
				signs.remove(locStr);
				continue;
			}
			
			try
			{
				int x = Integer.parseInt(loc[0]);
				int y = Integer.parseInt(loc[1]);
				int z = Integer.parseInt(loc[2]);
				Block b = new Location(w,x,y,z).getBlock();
				if(b.getType() == Material.SIGN_POST || b.getType() == Material.WALL_SIGN)
				{
					System.out.println("Setting sign");
					Sign s = (Sign)b.getState();
					s.setLine(0, ChatColor.AQUA + name);
					s.setLine(1, "");
					s.setLine(2, getPlayers().size()+"/"+(this.getMaxHunters()+this.getMaxSoldiers()));
					// CLOSED takes priority when the game is not open; otherwise the sign shows
					// RUNNING or WAITING.
					s.setLine(3, !(isOpen()) ? ChatColor.RED+"CLOSED" : isRunning() ? ChatColor.GREEN+"RUNNING" : ChatColor.YELLOW+"WAITING");
					s.update();
					continue;
				}
				else
				{
					main.getLogger().info("Block not a sign, removed from sign list");
					signs.remove(locStr);
					continue;
				}
			}
			catch(NumberFormatException e)
			{
				main.getLogger().info("Corrupt sign location, removed from list");
				signs.remove(locStr);
				continue;
			}
		}
	}
	
	/**
	 * removeGame drops the game from the manager only when this returns true, that is, when the
	 * game ends up both closed and stopped.
	 */
	public boolean delete()
	{
		if(this.isOpen())
		{
			this.setOpen(false);
		}
		
		if(this.isRunning())
		{
			this.stop();
		}
		
		return ((!this.isRunning()) && (!this.isOpen()));
	}
	
	public String getInfo()
	{
		// The heading is gold while running, green while open and waiting, and red when closed.
		// trim at the end removes the trailing newline of the last list entry.
		StringBuilder sb = new StringBuilder(isRunning() ? ""+ChatColor.GOLD : isOpen() ? ""+ChatColor.GREEN : ""+ChatColor.RED);
		sb.append(isRunning() ? "This game is currently running" : isOpen() ? "This game is currently waiting for players" : "This game is closed");
		sb.append(ChatColor.RESET);
		if(this.isRunning())
		{
			sb.append("\n");
			for(String p : this.getPlayers())
			{
				sb.append("* ")
					.append(getTeam(p) == TeamEnum.HUNTER ? ChatColor.AQUA : 
							getTeam(p) == TeamEnum.SOLDIER ? ChatColor.GREEN : ChatColor.WHITE)
					.append(p)
					.append(ChatColor.RESET)
					.append("\n");
			}
		}
		else if(this.isOpen())
		{
			sb.append("\nCurrently joined:\n");
			for(String p : this.getPlayers())
			{
				sb.append("* ")
					.append(getTeam(p) == TeamEnum.HUNTER ? ChatColor.AQUA : 
							getTeam(p) == TeamEnum.SOLDIER ? ChatColor.GREEN : ChatColor.WHITE)
					.append(p)
					.append(ChatColor.RESET)
					.append("\n");
			}
		}
		return sb.toString().trim();
	}
	
	/**
	 * The guards keep each name in cooling at most once.
	 */
	public void setCooling(Player p, boolean state)
	{
		if(state)
		{
			if(!isCooling(p))
				cooling.add(p.getName());
		}
		else
		{
			if(isCooling(p))
				cooling.remove(p.getName());
		}
	}
	
	public boolean isCooling(Player p)
	{
		return cooling.contains(p.getName());
	}
	
	/**
	 * For every ordered pair of distinct online members, the name tag of one is refreshed as seen
	 * by the other, so n players take n(n-1) calls. Nothing happens when tags are disabled.
	 */
	public void refreshPlayers()
	{
		if(main.tagsEnabled)
		{
			for(String p : getPlayers())
			{
				for(String d : getPlayers())
				{
					if(p.equals(d))
					{
						continue;
					}
					//Refresh p for d
					Player pl = Bukkit.getPlayer(p);
					Player de = Bukkit.getPlayer(d);
					if(pl != null && de != null)
					{
						TagAPI.refreshPlayer(pl, de);
					}
				}
			}
		}
	}
}
