// Stand-in for the Bukkit API (no registry serves it): a player wrote a sign; the lines are
// put on the sign after the event.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class SignChangeEvent extends BlockEvent {
    private static final HandlerList handlers = new HandlerList();
    private final String[] lines;

    public SignChangeEvent(Block block, Player player, String[] lines) {
        super(block, player);
        this.lines = lines;
    }

    public String[] getLines() {
        return lines;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
