// Stand-in for the Bukkit API (no registry serves it): a potion's meta, with its own effects.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;

public class PotionMeta extends ItemMeta {
    private List<PotionEffect> effects = new ArrayList<>();

    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        for (int i = 0; i < effects.size(); i++) {
            if (effects.get(i).getType() == effect.getType()) {
                if (!overwrite) {
                    return false;
                }
                effects.set(i, effect);
                return true;
            }
        }
        return effects.add(effect);
    }

    @Override
    public PotionMeta clone() {
        PotionMeta copy = (PotionMeta) super.clone();
        copy.effects = new ArrayList<>(effects);
        return copy;
    }
}
