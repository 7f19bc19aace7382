// Stand-in for running this plug-in here: a player's food level is about to change.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event implements Cancellable {

    private final Player player;
    private boolean cancelled;

    public FoodLevelChangeEvent(Player player) {
        this.player = player;
    }

    /**
     * Bukkit's event offers getEntity and a food level rather than getPlayer; no level is carried
     * here.
     */
    public Player getPlayer() {
        return player;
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
