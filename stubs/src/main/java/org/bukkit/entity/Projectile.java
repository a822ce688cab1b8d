// Stand-in for the Bukkit API (no registry serves it): a shot thing, such as an arrow.
package org.bukkit.entity;

public class Projectile extends Entity {
    private final LivingEntity shooter;

    public Projectile(LivingEntity shooter) {
        this.shooter = shooter;
    }

    public LivingEntity getShooter() {
        return shooter;
    }
}
