/*
 * Cancels every hunger change, so players' food level never rises or falls through this event.
 */
package eu.QuaveTra.knockback.listeners;

import eu.QuaveTra.knockback.KnockBack;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodLevelChangeListener implements Listener {

    private KnockBack plugin;

    public FoodLevelChangeListener(KnockBack plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent e){
        e.setCancelled(true);
    }

}
