/*
 * Plugin entry point that wires the game together on enable and shuts it down on disable. onEnable
 * loads or creates the YAML config and parses it into a Config. It then creates the GameManager,
 * the /hc command executor and the event listeners, and adds a tag listener only when TagAPI is
 * installed. onDisable cancels this plugin's scheduled tasks and then stops and saves all games.
 * Other classes reach the shared state through getManager, getHCConfig and isDead.
 */
package me.raltenor.huntercraft;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import me.raltenor.huntercraft.Game.GameManager;
import me.raltenor.huntercraft.commands.HCCE;
import me.raltenor.huntercraft.listeners.BlockListener;
import me.raltenor.huntercraft.listeners.GameListener;
import me.raltenor.huntercraft.listeners.PlayerListener;
import me.raltenor.huntercraft.listeners.TagListener;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class HunterCraft extends JavaPlugin
{
	//Logger Instance
	public Logger logger = Logger.getLogger("Minecraft");
	
	//Class Instances
	private GameManager gm;
	private Config config;
	
	//Listeners
	private PlayerListener pl;
	
	//soft dependencies
	public boolean tagsEnabled = false;
	
	@Override
	public void onEnable()
	{
		//Giving basic information to the server
		PluginDescriptionFile pdFile = this.getDescription();
		logger.info(pdFile.getName() + " Version " + pdFile.getVersion() + " Has been Enabled!");

		//Loading the config or creating it(!see function!)
		reloadConfig();
		// When loading fails the plugin disables itself and returns, leaving gm, config and pl
		// null.
		if(!loadConfig())
		{
			logger.warning("Config file could not be created");
			logger.warning("This obstructs the plugin. Please try the latest version.");
			logger.warning("If this already is the latest version, please inform the developers");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		// Config is built before the manager and listeners are created, so getHCConfig already has
		// a value when they are constructed.
		config = new Config(logger,(YamlConfiguration) getConfig());

		//Create the GameManager
		gm = new GameManager(this);		

		//Register the Commands
		this.getCommand("hc").setExecutor(new HCCE(this));

		//Setup to catch listener events
		pl = new PlayerListener(this);
		Bukkit.getPluginManager().registerEvents(new GameListener(this), this);
		Bukkit.getPluginManager().registerEvents(pl, this);
		Bukkit.getPluginManager().registerEvents(new BlockListener(this), this);

		//Setup for soft-dependencies
		if(Bukkit.getPluginManager().getPlugin("TagAPI") != null)
		{
			logger.info("Hooked into TagAPI");
			// Other classes can read this flag to know whether TagAPI is present.
			tagsEnabled = true;
			Bukkit.getPluginManager().registerEvents(new TagListener(this), this);
		}
	}

	@Override
	public void onDisable()
	{
		//Giving basic information to the server
		PluginDescriptionFile pdfFile = this.getDescription();

		//close all things that need to be closed
		Bukkit.getScheduler().cancelTasks(this);//cancel all tasks from this plugin
		logger.info("Stopping games");
		// gm is null when onEnable returned early.
		if (gm != null)
		{
			gm.stopAll();
		}
		logger.info("Saving games");
		if (gm != null)
		{
			gm.saveAll();
		}
		logger.info(pdfFile.getName() + " Has been Disabled!");
	}

	public GameManager getManager()
	{
		return gm;
	}
	
	public Config getHCConfig()
	{
		return config;
	}

	/**
	 * An empty config, one with no keys at all, is filled from the config.yml bundled in the
	 * plugin jar; any load failure is logged and returns false.
	 */
	private boolean loadConfig()
	{
		if(getConfig().getKeys(true).size() < 1)//no config was found if this is triggered
		{
			InputStream is = getResource("config.yml");
			if(is == null)
				logger.info("File not found?");
			try
			{
				getConfig().load(is);
			}
			catch (IOException e)
			{
				logger.severe("default config not found. Please inform the developers");
				logger.severe("Also, do not forget to post the following error along :)");
				logger.severe(e.getMessage());
				return false;
			}
			catch (IllegalArgumentException e)
			{
				logger.severe("default config not found. Please inform the developers");
				logger.severe("Also, do not forget to post the following error along :)");
				logger.severe(e.getMessage());
				return false;
			}
			catch (InvalidConfigurationException e)
			{
				logger.severe("default config was not valid. Please inform the developers");
				logger.severe("Also, do not forget to post the following error along :)");
				logger.severe(e.getMessage());
				return false;
			}
		}
		
		// save the config with the values that are set by default if somethings not setup completely yet
		saveConfig();
		return true;
	}
	
	public boolean isDead(Player player)
	{
		// Delegates to the PlayerListener, which only exists after a successful onEnable.
		return pl.isDead(player);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args)
	{
		if(sender instanceof Player)
		{
			if(label.equals("hctest"))
			{
				Player p = (Player) sender;
				
				p.getInventory().addItem(getHCConfig().getHunterKit().toArray(new ItemStack[0]));
			}
		}
		return true;
	}
}
