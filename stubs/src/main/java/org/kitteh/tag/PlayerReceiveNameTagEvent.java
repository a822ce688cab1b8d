// Stand-in for TagAPI (no registry serves it): the tag that a viewer is about to see above a
// named player; it starts as the player's name.
package org.kitteh.tag;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class PlayerReceiveNameTagEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    private final Player named;
    private String tag;

    public PlayerReceiveNameTagEvent(Player viewer, Player named) {
        super(viewer);
        this.named = named;
        this.tag = named.getName();
    }

    public Player getNamedPlayer() {
        return named;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
