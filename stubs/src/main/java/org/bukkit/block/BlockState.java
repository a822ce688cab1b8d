// Stand-in for the Bukkit API (no registry serves it): the state of a block.
package org.bukkit.block;

public class BlockState {
    protected final Block block;

    BlockState(Block block) {
        this.block = block;
    }
}
