// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class BlockBreakEvent extends BlockEvent {
    private static final HandlerList handlers = new HandlerList();

    public BlockBreakEvent(Block block, Player player) {
        super(block, player);
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
