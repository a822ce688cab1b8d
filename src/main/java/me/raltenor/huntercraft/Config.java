/*
 * Builds the game settings from the plugin's YAML config: two time limits converted to ticks, the
 * hunter and soldier starting kits, and the tools grouped by role. Everything is read once in the
 * constructor and the getters then hand out the stored objects. fillItemList turns each named
 * entry of a kit section into an enchanted, named ItemStack. The tool loop then makes a PotionTool
 * for each potion entry, stores it in the hunter, soldier or utility ToolSet by its tool-type, and
 * appends hunter and soldier tool items to the matching kit list.
 */
package me.raltenor.huntercraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import me.raltenor.huntercraft.tools.PotionTool;
import me.raltenor.huntercraft.tools.Tool;
import me.raltenor.huntercraft.tools.ToolSet;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Config
{
	/**
	 * Both values are in server ticks, 0 when the config leaves them out.
	 */
	private long timelimit = 0;
	private long warning_time = 0;
	
	//kits
	private ArrayList<ItemStack> hunterkit;
	private ArrayList<ItemStack> soldierkit;
	
	//tools
	private HashMap<String, ToolSet> tools;
	
	public Config(Logger logger, YamlConfiguration bukkitConfig)
	{
		// The three ToolSets are created up front, so the tool getters never return null even when
		// no tool is configured.
		tools = new HashMap<>();
		hunterkit = new ArrayList<>();
		soldierkit = new ArrayList<>();
		
		tools.put("hunter", new ToolSet());
		tools.put("soldier", new ToolSet());
		tools.put("utility", new ToolSet());

		//get time limit in ticks
		timelimit = bukkitConfig.getLong("time-limit.max-time",0l)*20;
		warning_time = bukkitConfig.getLong("time-limit.near-end-warning",0) * 20;

		//get kits
		fillItemList(logger, bukkitConfig.getConfigurationSection("kits.hunter"), hunterkit);
		fillItemList(logger, bukkitConfig.getConfigurationSection("kits.soldier"), soldierkit);
		
		//tools
		ConfigurationSection toolConfig = bukkitConfig.getConfigurationSection("tools");
		// A missing tools section is replaced by an empty one, so the loop runs zero times.
		if(toolConfig == null) toolConfig = bukkitConfig.createSection("tools");
		for(String key : toolConfig.getKeys(false))
		{
			ConfigurationSection tool = toolConfig.getConfigurationSection(key);
			if(tool == null) tool = toolConfig.createSection(key);
			int id = tool.getInt("id", 0);
			int amount = tool.getInt("amount", 0);
			short data = (short) tool.getInt("damage",0);
			String type = tool.getString("tool-type","");
			// Entries with no id or amount are skipped.
			if(id == 0 || amount == 0) continue;
			ItemStack toolstack = new ItemStack(id, amount, data);
			// The meta is cast to PotionMeta below, for potions only.
			ItemMeta im = toolstack.getItemMeta();
			im.setDisplayName("Invisibility");
			
			long duration = tool.getLong("duration",0)*20;
			long cooldown = tool.getLong("cooldown",0)*20;
			
			ArrayList<String> lore = new ArrayList<>();
			for(String l : tool.getStringList("description"))
			{
				// %d and %c become the duration and cooldown in seconds (ticks / 20, so duration
				// 30 prints 30), & codes become colours, and RESET clears the default lore style.
				lore.add(ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', l.replaceAll("%d", "" + duration/20).replaceAll("%c", "" + cooldown/20)));
			}
			im.setLore(lore);
			
			//373 is the potion item id
			if(id == 373)
			{
				// The effect strength is taken from the first effect encoded in the damage value,
				// or tier I when it encodes none, while the type is always set to invisibility.
				PotionEffect pe = Potion.fromDamage(data).getEffects().toArray(new PotionEffect[1])[0];
				if(pe == null) pe = new PotionEffect(PotionEffectType.INVISIBILITY, (int) duration, 0);
				PotionMeta meta = (PotionMeta) im;
				meta.addCustomEffect(new PotionEffect(PotionEffectType.INVISIBILITY, (int) duration, pe.getAmplifier()), true);
			}
			toolstack.setItemMeta(im);
			
			// A Tool is built only for id 373; for any other id t stays null and the entry is
			// skipped like one without an id.
			Tool t = null;
			if(id == 373)//invisibility
			{
				// The tool carries its own invisibility effect at amplifier 0 for the configured
				// duration, apart from the amplifier written to the item meta above.
				t = new PotionTool(toolstack, cooldown, true, new PotionEffect(PotionEffectType.INVISIBILITY, (int) duration, 0), duration);
			}
			if(t == null) continue;
			
			// Any tool-type other than hunter or soldier, including the empty default, lands in
			// utility and in no kit.
			if(type.equals("hunter"))
			{
				tools.get("hunter").add(t);
				hunterkit.add(t.getItem());
			}
			else if(type.equals("soldier"))
			{
				tools.get("soldier").add(t);
				soldierkit.add(t.getItem());
			}
			else
			{
				tools.get("utility").add(t);
			}
		}
	}
	
	/**
	 * Reads each child key of cs as an item name with id, amount, damage and an enchantments
	 * subsection, and appends one stack per valid entry; a null section leaves the list empty.
	 */
	private void fillItemList(Logger logger, ConfigurationSection cs, ArrayList<ItemStack> list)
	{
		try
		{
			list.clear();
		}
		catch(NullPointerException ex)
		{
			list = new ArrayList<>();
		}
		
		if(cs == null) return;
		for(String name : cs.getKeys(false))
		{
			//get the itemstack values
			int id = cs.getInt(name + ".id",0);
			int amount = cs.getInt(name + ".amount",0);
			int damage = cs.getInt(name + ".damage",0);
			
			HashMap<Enchantment, Integer> ench = new HashMap<>();
			ConfigurationSection enchantments = cs.getConfigurationSection(name+".enchantments");
			if(enchantments == null) enchantments = cs.createSection(name+".enchantments");
			
			// Unknown enchantment names give null from getByName and are left out; a level missing
			// from the config reads as 0.
			for(String en : enchantments.getKeys(false))
			{
				Enchantment e = Enchantment.getByName(en);
				int level = cs.getInt(name + ".enchantments."+en);
				if(e != null)
				{
					ench.put(e,level);
				}
			}
			
			try
			{
				//create the itemstack
				ItemStack is = new ItemStack(id, amount, (short) damage);
				ItemMeta im = is.getItemMeta();
				// Underscores in the key become spaces, e.g. Iron_Sword is shown as Iron Sword.
				im.setDisplayName(name.replaceAll("_", " "));
				is.setItemMeta(im);
				// addUnsafeEnchantments accepts levels and item types that normal enchanting would
				// refuse.
				is.addUnsafeEnchantments(ench);

				//add items to the list
				list.add(is.clone());
			}
			catch(NullPointerException ex)
			{
				// Reached when the built stack has no meta, so the entry is logged and skipped
				// without stopping the rest of the kit.
				logger.info("Invalid item found in the kits: " + name);
			}
		}
	}
	
	/**
	 * Returns the stored list itself, so changes by the caller change the kit.
	 */
	public ArrayList<ItemStack> getHunterKit()
	{
		return hunterkit;
	}
	
	public ArrayList<ItemStack> getSoldierKit()
	{
		return soldierkit;
	}
	
	public long getTimeLimit()
	{
		return timelimit;
	}
	
	public long getWarningTime()
	{
		return warning_time;
	}
	
	public ToolSet getHunterTools()
	{
		return tools.get("hunter");
	}
	
	public ToolSet getSoldierTools()
	{
		return tools.get("soldier");
	}
	
	public ToolSet getUtilityTools()
	{
		return tools.get("utility");
	}
}
