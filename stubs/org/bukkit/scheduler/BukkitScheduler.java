// Stand-in for running this plug-in here: runs tasks on the server thread, one tick at a time; tasks may be handed in from any thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final Queue<BukkitRunnable> added = new ConcurrentLinkedQueue<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private volatile long currentTick;

    public void runTask(Plugin plugin, Runnable task) {
        new BukkitRunnable() {
            @Override
            public void run() {
                task.run();
            }
        }.runTaskLater(plugin, 0);
    }

    /** The task first runs after the delay, at least one tick from now; a period below 1 runs it once. */
    void schedule(BukkitRunnable task, Plugin plugin, long delay, long period) {
        task.plugin = plugin;
        task.nextTick = currentTick + Math.max(1, delay);
        task.period = period;
        added.add(task);
    }

    public void tick() {
        currentTick++;
        for (BukkitRunnable task; (task = added.poll()) != null; ) {
            tasks.add(task);
        }
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (task.cancelled || !task.plugin.isEnabled()) {
                tasks.remove(task);
            } else if (task.nextTick <= currentTick) {
                // A period of 0 runs the task once here, whereas Bukkit's runTaskTimer treats 0 as
                // every tick.
                if (task.period > 0) {
                    task.nextTick += task.period;
                } else {
                    tasks.remove(task);
                }
                try {
                    task.run();
                } catch (RuntimeException e) {
                    System.out.println("[Server] A task of " + task.plugin.getDescription().getName() + " failed");
                    e.printStackTrace();
                }
            }
        }
    }
}
