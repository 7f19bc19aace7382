package eu.QuaveTra.knockback.ownevents;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired each time MapChange sets the current map.
 */
public class MapChangeEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final String map;

	public MapChangeEvent(String map) {
		this.map = map;
	}

	public String getMap() {
		return map;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
