// Stand-in for the Bukkit API (no registry serves it): a world that keeps its blocks.
package org.bukkit;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Fixed at 0 64 0, unlike Bukkit.
     */
    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0);
    }

    /** The blocks that have been looked at or changed. */
    public Collection<Block> getBlocks() {
        return blocks.values();
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(new Location(this, x, y, z)));
    }
}
