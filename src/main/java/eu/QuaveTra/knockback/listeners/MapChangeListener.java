/*
 * Reacts to a map change by reloading the top-list holograms and moving every registered online
 * player to the new map's location. Each moved player also gets a title, a scoreboard, full health
 * and a fresh inventory, and then the map is announced to everyone. A delayed task later calls
 * broadcast on the current map's entries in the all-time and daily top-kill maps and destroys
 * every hologram in the list.
 */
package eu.QuaveTra.knockback.listeners;

import eu.QuaveTra.knockback.KnockBack;
import eu.QuaveTra.knockback.ownevents.MapChangeEvent;
import eu.QuaveTra.knockback.utils.Hologram;
import eu.QuaveTra.knockback.utils.PlayerInventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class MapChangeListener implements Listener {

    private KnockBack plugin;

    public MapChangeListener(KnockBack plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMapChange(MapChangeEvent e) {
        plugin.getLocationManager().reloadTopHolos();

        // The task runs 120 ticks later, about six seconds at 20 ticks per second, and reads the
        // current map again at that moment, not at event time.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (!plugin.getLocationManager().getTopKills().isEmpty()) {
                    plugin.getLocationManager().getTopKills().get(plugin.getMapChange().getCurrentMap()).broadcast();
                }
                if (!plugin.getLocationManager().getTopKillsDaily().isEmpty()) {
                    plugin.getLocationManager().getTopKillsDaily().get(plugin.getMapChange().getCurrentMap()).broadcast();
                }
                if (!plugin.getLocationManager().getHolograms().isEmpty()) {
                    for (Hologram holo : plugin.getLocationManager().getHolograms()) {
                        holo.destroy();
                    }
                } else {
                    return;
                }
            }
        }.runTaskLater(plugin, 120L);

        // Only players with an entry in the player data are moved, and the teleport target is
        // looked up by the current map name.
        for (Player all : Bukkit.getOnlinePlayers()) {
            if (plugin.getData().getPlayerDatas().containsKey(all.getUniqueId())) {
                all.teleport(plugin.getLocationManager().getLocations().get(plugin.getMapChange().getCurrentMap()));
                all.sendTitle("§7Mapwechsel", "§8● §d" + plugin.getMapChange().getCurrentMap() + " §8●");
                plugin.getScoreboard().set(all);
                // The maximum health is reset first, so that setting health to 20 cannot exceed a
                // lowered maximum.
                all.resetMaxHealth();
                all.setHealth(20D);
                PlayerInventory.giveInventory(all);
            } else {
                // Only this player is kicked; the others are still moved and the map is announced.
                all.kickPlayer("§cEs ist ein Fehler aufgetreten.");
                continue;
            }
        }
        Bukkit.broadcastMessage(plugin.getPrefix() + "§7Es wird nun auf der Map §d" + plugin.getMapChange().getCurrentMap() + " §7gespielt.");
    }

}
