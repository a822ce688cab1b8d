// Stand-in for the Bukkit API (no registry serves it): one entity hurts another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Bukkit's version extends EntityDamageEvent and carries a damage cause and amount; this stub has
 * neither.
 */
public class EntityDamageByEntityEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Entity damager;
    private final Entity entity;

    public EntityDamageByEntityEvent(Entity damager, Entity entity) {
        this.damager = damager;
        this.entity = entity;
    }

    public Entity getDamager() {
        return damager;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
