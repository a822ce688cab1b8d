// Stand-in for the Bukkit API (no registry serves it): one block of a world; a sign block keeps
// its sign state.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    private Sign sign;

    public Block(Location location) {
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        sign = null;
    }

    public Location getLocation() {
        return location.clone();
    }

    /**
     * Keeps one Sign per sign block, so setLine takes effect without update(), unlike Bukkit,
     * where getState returns a fresh snapshot.
     */
    public BlockState getState() {
        if (type != Material.SIGN_POST && type != Material.WALL_SIGN) {
            return new BlockState(this);
        }
        if (sign == null) {
            sign = new Sign(this);
        }
        return sign;
    }

    public boolean breakNaturally() {
        if (type == Material.AIR) {
            return false;
        }
        if (getState() instanceof Sign) {
            Bukkit.server.print("sign broken at " + location + ": " + ((Sign) getState()).text());
        }
        setType(Material.AIR);
        return true;
    }
}
