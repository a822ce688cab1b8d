/*
 * Applies a stored potion effect either to the user or to another living entity, depending on the
 * aiming mode checked in Tool. Before applying, coolIt sets the player's cooling flag in the Game
 * and schedules it to clear after the cooldown plus the duration, so the effect's run counts
 * toward the wait.
 */
package me.raltenor.huntercraft.tools;

import me.raltenor.huntercraft.Game.Game;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class PotionTool extends Tool {
	
	private PotionEffect effect;
	private long duration;
	
	public PotionTool(ItemStack tool, long cooldown, boolean isPointedAtSelf, PotionEffect effect, long duration) {
		super(tool, cooldown, isPointedAtSelf);
		this.effect = effect;
		this.duration = duration;
	}

	public PotionEffect getEffect() {
		return effect;
	}
	
	public long getDuration() {
		return duration;
	}
	
	@Override
	public boolean useTool(Game in, Player user){
		if(!super.useTool(in, user)) return false;
		if(coolIt(in, user)){
			effect.apply(user);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean useToolWith(Game in, Player user, Entity other){
		if(!super.useToolWith(in, user, other)) return false;
		// The cooldown starts before the entity type is checked, so using the tool on a non-living
		// entity still starts the wait and returns false.
		if(coolIt(in, user) && other instanceof LivingEntity){
			effect.apply((LivingEntity) other);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean coolIt(final Game g, final Player p) {
		if (g.isCooling(p) == false) {
			g.setCooling(p, true);
			new BukkitRunnable() {
				public void run() {
					g.setCooling(p, false);
				}
			}.runTaskLater(Bukkit.getPluginManager().getPlugin("HunterCraft"), getCooldown()+getDuration());
			return true;
		} else {
			p.sendMessage("You cannot use this ability now");
			return false;
		}
	}

}
