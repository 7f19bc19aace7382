// Stand-in for running this plug-in here: a plug-in as the server sees it.
package org.bukkit.plugin;

public interface Plugin {

    PluginDescriptionFile getDescription();

    boolean isEnabled();
}
