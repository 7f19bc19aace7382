// Stand-in for running this plug-in here: the weather of a world is about to change.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event implements Cancellable {

    private final World world;
    private boolean cancelled;

    /**
     * Unlike Bukkit's, this event carries no target weather state.
     */
    public WeatherChangeEvent(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
