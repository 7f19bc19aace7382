// Stand-in for running this plug-in here: what an item's tooltip hides.
package org.bukkit.inventory;

public enum ItemFlag {
    /**
     * Bukkit also has HIDE_ATTRIBUTES and other flags.
     */
    HIDE_ENCHANTS
}
