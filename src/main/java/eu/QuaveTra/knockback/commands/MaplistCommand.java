/*
 * Lists the names of all known maps to the requesting player, taken from the location manager's
 * map of names to locations; console senders get nothing.
 */
package eu.QuaveTra.knockback.commands;

import eu.QuaveTra.knockback.KnockBack;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MaplistCommand implements CommandExecutor{

	private KnockBack plugin;
	
	public MaplistCommand(KnockBack plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) return true;
		Player p = (Player) sender;
		
		if(plugin.getLocationManager().getLocations().isEmpty()) {
			p.sendMessage(plugin.getPrefix() + "§7Es gibt keine Maps.");
			return true;
		}
		
		p.sendMessage(plugin.getPrefix() + "§7Es gibt folgende Maps:");
		for(Location map: plugin.getLocationManager().getLocations().values()) {
			// Each name is found by asking the data helper for the key that maps to this location
			// value in that same map.
			p.sendMessage(" §8- §7" + plugin.getData().getKey(plugin.getLocationManager().getLocations(), map));
		}
		
		// A bare prefix line closes the list.
		p.sendMessage(plugin.getPrefix());
		
		return true;
	}
	
	
}
