/*
 * Prepares a joining player. It makes sure the player has an inventory slot row, then loads total
 * stats, daily stats and the selected stick and block, one after another, through database
 * callbacks. The innermost callback runs on the server thread. It stores the PlayerData and only
 * then teleports the player to the current map's spawn, sets the scoreboard, gives the kit and
 * shows the holograms.
 */
package eu.QuaveTra.knockback.listeners;

import eu.QuaveTra.knockback.KnockBack;
import eu.QuaveTra.knockback.enums.ShopType;
import eu.QuaveTra.knockback.mysql.ShopManager;
import eu.QuaveTra.knockback.utils.PlayerData;
import eu.QuaveTra.knockback.utils.PlayerInventory;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	private KnockBack plugin;

	public PlayerJoinListener(KnockBack plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();
		ShopManager shop = plugin.getShopManager();
		plugin.getInventorySlots().createPlayer(uuid);

		// Each load waits for the one before, so the slot row created above is written before the
		// inventory is given.
		plugin.getStats().getStats(uuid, (kills, deaths) -> {
			plugin.getDailyStats().getStats(uuid, (dailyKills, dailyDeaths) -> {
				shop.getSelected(uuid, ShopType.STICK, stick -> {
					shop.getSelected(uuid, ShopType.BLOCK, block -> {
						// Stored before the steps below, because Scoreboard.set reads it back from
						// Data by UUID.
						plugin.getData().getPlayerDatas().put(uuid, new PlayerData(kills, deaths, dailyKills, dailyDeaths,
								shop.findById(stick, ShopType.STICK), shop.findById(block, ShopType.BLOCK)));
						p.teleport(plugin.getLocationManager().getLocations().get(plugin.getMapChange().getCurrentMap()));
						plugin.getScoreboard().set(p);
						PlayerInventory.giveInventory(p);
						plugin.getLocationManager().sendHolos(p);
					});
				});
			});
		});
	}

}
