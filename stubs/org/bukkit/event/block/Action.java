// Stand-in for running this plug-in here: how a player clicked.
package org.bukkit.event.block;

public enum Action {
    /**
     * Bukkit also has LEFT_CLICK_AIR, LEFT_CLICK_BLOCK and PHYSICAL.
     */
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
