// Stand-in for the Bukkit API (no registry serves it): an online player of the stand-in server.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private boolean op;
    private boolean dead;
    private double health = 20;
    private int foodLevel = 20;
    /** The block the player looks at; the stand-in server sets it. */
    public Block target;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\n")) {
            Bukkit.server.print("[" + name + "] " + line);
        }
    }

    public boolean hasPermission(String permission) {
        return Bukkit.server.hasPermission(this, permission);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Fires no PlayerTeleportEvent and always returns true, unlike Bukkit.
     */
    public boolean teleport(Location to) {
        location = to.clone();
        Bukkit.server.print(name + " teleported to " + to);
        return true;
    }

    public boolean teleport(Location to, PlayerTeleportEvent.TeleportCause cause) {
        return teleport(to);
    }

    /**
     * Accepts any value; Bukkit throws outside 0 to the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public boolean isDead() {
        return dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    /** Player data lives in this stand-in's memory only, so there is nothing to write. */
    public void saveData() {
    }

    /** The block the player looks at; this stand-in does not trace a line of sight. */
    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        return target;
    }
}
