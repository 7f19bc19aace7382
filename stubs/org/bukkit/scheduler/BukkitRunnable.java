// Stand-in for running this plug-in here: a task that the server's scheduler runs once or again and again.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    Plugin plugin;
    long nextTick, period;
    boolean cancelled;

    public void runTaskLater(Plugin plugin, long delay) {
        // Returns nothing and allows scheduling twice, while Bukkit returns the task and throws
        // IllegalStateException when it is already scheduled.
        Bukkit.getScheduler().schedule(this, plugin, delay, 0);
    }

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        Bukkit.getScheduler().schedule(this, plugin, delay, period);
    }

    public void cancel() {
        cancelled = true;
    }
}
