// Stand-in for the Bukkit API (no registry serves it): a potion decoded from an item's damage
// value: the low 4 bits give its type (14 is invisibility, the only one this stand-in knows),
// bit 0x20 tier II and bit 0x40 the extended time.
package org.bukkit.potion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Potion {
    private final List<PotionEffect> effects = new ArrayList<>();

    private Potion(int damage) {
        if ((damage & 15) == 14) {
            effects.add(new PotionEffect(PotionEffectType.INVISIBILITY, (damage & 0x40) != 0 ? 9600 : 3600, (damage & 0x20) != 0 ? 1 : 0));
        }
    }

    public static Potion fromDamage(int damage) {
        return new Potion(damage);
    }

    public Collection<PotionEffect> getEffects() {
        return effects;
    }
}
