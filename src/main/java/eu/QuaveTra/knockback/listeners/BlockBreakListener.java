/*
 * Cancels every block break except those by players in the build-mode set.
 */
package eu.QuaveTra.knockback.listeners;

import eu.QuaveTra.knockback.KnockBack;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {

    private KnockBack plugin;

    public BlockBreakListener(KnockBack plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e){
        // Returning without cancelling leaves the break to the server and to other listeners.
        if(plugin.getData().getBuildMode().contains(e.getPlayer())){
            return;
        }
        e.setCancelled(true);
    }

}
