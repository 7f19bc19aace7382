// Stand-in for running this plug-in here: an event type's handler list; the stand-in finds handlers by their parameter type.
package org.bukkit.event;

/**
 * Empty here, whereas Bukkit's HandlerList registers and holds an event type's listeners.
 */
public class HandlerList {
}
