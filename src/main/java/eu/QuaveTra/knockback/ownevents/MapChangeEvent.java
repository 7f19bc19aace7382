/*
 * A Bukkit event that carries no data of its own.
 */
package eu.QuaveTra.knockback.ownevents;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired each time MapChange sets the current map; listeners read the map from MapChange.
 */
public class MapChangeEvent extends Event {

	/**
	 * One list for all instances; Bukkit reaches it through the static getHandlerList.
	 */
	private static final HandlerList handlers = new HandlerList();

	public MapChangeEvent(String map) {
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
