// Stand-in for the Bukkit API (no registry serves it): anything in a world.
package org.bukkit.entity;

public class Entity {
}
