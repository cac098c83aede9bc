// Stand-in of the Bukkit API (stubs/): runs sync tasks on the ticking thread, counted in ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private static class Task {
        Plugin plugin;
        Runnable runnable;
        long next;
        long period;
    }

    private final TreeMap<Integer, Task> tasks = new TreeMap<>();
    private int lastId;
    private long ticks;

    /** A period of 0 runs the task once. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task();
        task.plugin = plugin;
        task.runnable = runnable;
        task.next = ticks + Math.max(delay, 1);
        task.period = period;
        tasks.put(++lastId, task);
        return lastId;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
        return scheduleSyncRepeatingTask(plugin, runnable, delay, 0);
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    public void cancelTasks(Plugin plugin) {
        tasks.values().removeIf(task -> task.plugin == plugin);
    }

    /** One tick: runs each task that is due. A task that throws is logged. */
    public void tick() {
        ticks++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(id);
            if (task == null || task.next > ticks)
                continue;
            if (task.period > 0)
                task.next += task.period;
            else
                tasks.remove(id);
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                task.plugin.getLogger().log(Level.SEVERE, "Task " + id + " threw", e);
            }
        }
    }
}
