// Stand-in for the Bukkit API (no registry serves it): runs tasks on the server's ticks, 20 a
// second; the stand-in server calls tick().
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Integer, BukkitTask> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int nextId = 1;

    /** A delay under one tick runs on the next tick; a period under one tick runs once. */
    BukkitTask schedule(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask t = new BukkitTask(nextId++, plugin, task, currentTick + Math.max(1, delay), period);
        tasks.put(t.getTaskId(), t);
        return t;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0).getTaskId();
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    public void cancelTasks(Plugin plugin) {
        tasks.values().removeIf(t -> t.owner == plugin);
    }

    /** Runs the tasks whose tick has come, in the order they were scheduled. */
    public void tick() {
        currentTick++;
        for (BukkitTask t : new ArrayList<>(tasks.values())) {
            if (t.nextTick <= currentTick && tasks.get(t.getTaskId()) == t) {
                if (t.period > 0) {
                    t.nextTick += t.period;
                } else {
                    tasks.remove(t.getTaskId());
                }
                // A throw here ends the tick; Bukkit logs it and goes on.
                t.runnable.run();
            }
        }
    }
}
