/*
 * Sends respawning players to the current map's location and, 10 ticks later, gives them the game
 * inventory and shows them the holograms.
 */
package eu.QuaveTra.knockback.listeners;

import eu.QuaveTra.knockback.KnockBack;
import eu.QuaveTra.knockback.utils.PlayerInventory;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerRespawnListener implements Listener {

    private KnockBack plugin;

    public PlayerRespawnListener(KnockBack plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e){
        Player p = e.getPlayer();
        e.setRespawnLocation(plugin.getLocationManager().getLocation(plugin.getMapChange().getCurrentMap()));

        // The 10-tick delay means the items and holograms are handled after the respawn event has
        // completed.
        new BukkitRunnable() {
            @Override
            public void run() {
                PlayerInventory.giveInventory(p);
                plugin.getLocationManager().sendHolos(p);
            }
        }.runTaskLater(plugin, 10L);
    }

}
