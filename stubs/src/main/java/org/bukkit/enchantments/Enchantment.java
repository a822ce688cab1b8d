// Stand-in for the Bukkit API (no registry serves it): enchantments by their Bukkit names.
package org.bukkit.enchantments;

public class Enchantment {
    /**
     * Bukkit knows more names; any other name gives null here.
     */
    private static final String[] NAMES = {"PROTECTION_ENVIRONMENTAL", "DAMAGE_ALL", "KNOCKBACK", "ARROW_DAMAGE", "ARROW_INFINITE"};

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    /** The enchantment of this name, or null for an unknown name. */
    public static Enchantment getByName(String name) {
        for (String n : NAMES) {
            if (n.equals(name)) {
                return new Enchantment(n);
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Enchantment && ((Enchantment) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
