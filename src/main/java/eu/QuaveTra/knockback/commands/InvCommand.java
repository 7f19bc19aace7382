/*
 * Opens the player's inventory-sorting view from the plugin's inventory order store, but only
 * while the player stands at or above the spawn height recorded for the current map; console
 * senders are ignored.
 */
package eu.QuaveTra.knockback.commands;

import eu.QuaveTra.knockback.KnockBack;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InvCommand implements CommandExecutor {


    private KnockBack plugin;

    public InvCommand(KnockBack plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)) return true;
        Player p = (Player) sender;


        // The spawn height is looked up for whichever map is current, so a player below it counts
        // as away from spawn.
        if(p.getLocation().getY() < plugin.getLocationManager().getSpawnHighs().get(plugin.getMapChange().getCurrentMap())) {
            p.sendMessage(plugin.getPrefix() + "§7Du kannst dein §eInventar §7nur am §eSpawn §7sortieren.");
            return true;
        }

        p.openInventory(plugin.getInvOrder().getInventory(p.getUniqueId()));
        return true;

    }
}
