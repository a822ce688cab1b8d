// Stand-in for the Bukkit API (no registry serves it): an effect of a type, for a number of
// ticks, at a strength (0 is tier I).
package org.bukkit.potion;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public boolean apply(LivingEntity entity) {
        // Only logs; Bukkit adds the effect to the entity.
        String who = entity instanceof Player ? ((Player) entity).getName() : entity.toString();
        Bukkit.server.print("effect " + type + " on " + who + " for " + duration + " ticks, amplifier " + amplifier);
        return true;
    }
}
