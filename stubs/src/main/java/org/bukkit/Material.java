// Stand-in for the Bukkit API (no registry serves it): the block and item types that the plugin
// and its bundled config.yml use, with their numeric ids.
package org.bukkit;

public enum Material {
    /**
     * Far fewer types than Bukkit's Material.
     */
    AIR(0), STONE(1), SIGN_POST(63), WALL_SIGN(68), BOW(261), ARROW(262), IRON_SWORD(267),
    STONE_SWORD(272), BREAD(297), LEATHER_CHESTPLATE(299), POTION(373);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    /** The type with this id, or null for an id this stand-in does not know. */
    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }
}
