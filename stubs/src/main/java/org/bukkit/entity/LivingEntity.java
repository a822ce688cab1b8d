// Stand-in for the Bukkit API (no registry serves it): an entity that potion effects can touch.
package org.bukkit.entity;

public class LivingEntity extends Entity {
}
