/*
 * Puts a cooldown on right-clicking with a fishing rod. The first click starts a repeating task
 * for that player that counts seconds, and clicks made during the count are cancelled with a
 * message giving the time left. The player list and the seconds map are shared between the handler
 * and every task. A task removes its player from the list when the count reaches 29.
 */
package eu.QuaveTra.knockback.listeners;

import eu.QuaveTra.knockback.KnockBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerInteractListener implements Listener {

    private KnockBack plugin;

    public PlayerInteractListener(KnockBack plugin) {
        this.plugin = plugin;
    }

    /**
     * Players currently under the fishing rod cooldown, and for each player the seconds since
     * their cooldown started.
     */
    final ArrayList<Player> players = new ArrayList<>();
    public final HashMap<Player, Integer> seconds = new HashMap<>();

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // Clicks without an item, or with an item that has no metadata, are ignored before the
        // type check.
        if(e.getItem() == null) {
            return;
        }
        if(e.getItem().getItemMeta() == null){
            return;
        }
        // Both right-click actions, in air or on a block, count, so left clicks never start or hit
        // the cooldown.
        if ((e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && e.getItem().getType().equals(Material.FISHING_ROD)) {
            if (players.contains(e.getPlayer())) {
                // Remaining time is 30 minus the seconds counted, e.g. 12 counted shows 18.
                e.getPlayer().sendMessage(plugin.getPrefix() + "§7Bitte warte noch §e" + (30 - seconds.get(e.getPlayer())) + " §7Sekunden!");
                e.setCancelled(true);
                return;
            } else {
                players.add(e.getPlayer());

                // The task runs every 20 ticks from now and counts up to 29, about 30 seconds.
                seconds.put(e.getPlayer(), 0);
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        if (e.getPlayer() == null) {
                            cancel();
                        }

                        // At 29 the player is freed and the task stops, but the seconds entry
                        // stays at 29 until the next first click puts it back to 0.
                        if (seconds.get(e.getPlayer()) >= 29) {
                            if (players.contains(e.getPlayer())) {
                                players.remove(e.getPlayer());
                                e.getPlayer().sendMessage(plugin.getPrefix() + "§7Du kannst die §cLegendäre Angel §7nun wieder nutzen.");
                            }
                            cancel();
                        } else {
                            seconds.put(e.getPlayer(), seconds.get(e.getPlayer()) + 1);
                        }
                    }
                }.runTaskTimer(plugin, 0, 20);
            }
        }
    }

}
