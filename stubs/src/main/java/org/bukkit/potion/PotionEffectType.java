// Stand-in for the Bukkit API (no registry serves it): the kinds of potion effect.
package org.bukkit.potion;

public final class PotionEffectType {
    public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
