// Stand-in for the Bukkit API (no registry serves it): a task that the scheduler runs when its
// tick comes, and again each period if it has one.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
    private final int taskId;
    final Plugin owner;
    final Runnable runnable;
    final long period;
    long nextTick;

    BukkitTask(int taskId, Plugin owner, Runnable runnable, long nextTick, long period) {
        this.taskId = taskId;
        this.owner = owner;
        this.runnable = runnable;
        this.nextTick = nextTick;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }
}
