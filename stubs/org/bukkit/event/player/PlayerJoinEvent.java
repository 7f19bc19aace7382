// Stand-in for running this plug-in here: a player joins the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {

    private final Player player;

    /**
     * The join message is dropped here, while Bukkit keeps it for getJoinMessage and
     * setJoinMessage.
     */
    public PlayerJoinEvent(Player player, String joinMessage) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
