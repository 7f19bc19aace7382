// Stand-in for running this plug-in here: a class whose @EventHandler methods take events.
package org.bukkit.event;

public interface Listener {
}
