// Stand-in for running this plug-in here: something that happened, handed to the listeners.
package org.bukkit.event;

/**
 * Bukkit's Event also requires a getHandlers method; nothing is required here.
 */
public abstract class Event {
}
