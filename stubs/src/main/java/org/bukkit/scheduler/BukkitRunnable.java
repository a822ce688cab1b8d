// Stand-in for the Bukkit API (no registry serves it): a Runnable that schedules and cancels
// itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public BukkitTask runTaskLater(Plugin plugin, long delay) {
        return runTaskTimer(plugin, delay, 0);
    }

    /**
     * A period of 0 runs only once here, while Bukkit's scheduler turns it into 1 and repeats
     * every tick.
     */
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        if (task != null) {
            throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        }
        task = Bukkit.getScheduler().schedule(plugin, this, delay, period);
        return task;
    }

    public void cancel() {
        if (task == null) {
            throw new IllegalStateException("Not scheduled yet");
        }
        Bukkit.getScheduler().cancelTask(task.getTaskId());
    }
}
