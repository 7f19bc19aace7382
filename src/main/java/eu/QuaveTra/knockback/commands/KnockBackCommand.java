/*
 * Handles the admin subcommands help, commands, reloadholograms, info and fix, all behind the
 * knockback.admin permission. A single argument prints help, lists the plugin's declared commands,
 * shows plugin metadata, or reloads the top holograms and resends them to online players. With two
 * arguments, fix replays a join event for one named online player or for everyone, so the join
 * handling runs again for them. Any other argument count prints help, and unknown subcommands fall
 * through to return false.
 */
package eu.QuaveTra.knockback.commands;

import eu.QuaveTra.knockback.KnockBack;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class KnockBackCommand implements CommandExecutor{
	
	private KnockBack plugin;
	
	public KnockBackCommand(KnockBack plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!sender.hasPermission("knockback.admin")) {
			sender.sendMessage(plugin.getNoPermissions());
			return true;
		}
		
		if(args.length == 1) {
			if(args[0].equalsIgnoreCase("help")) {
				sendHelp(sender);
				return true;
				
			} else if(args[0].equalsIgnoreCase("commands")) {
				sender.sendMessage(plugin.getPrefix() + "§8§m»-----------«§7 Befehle §8§m»-----------«");
				// Each command key registered in the plugin description is listed, so this list
				// follows the declared commands rather than the fixed help text.
				for(Map.Entry<String, Map<String, Object>> command: plugin.getDescription().getCommands().entrySet()) {
					sender.sendMessage(plugin.getPrefix() + " §8- §7/" + command.getKey());
				}
				sender.sendMessage(plugin.getPrefix() + "§8§m»-----------«§7 Befehle §8§m»-----------«");
				return true;
				
			} else if(args[0].equalsIgnoreCase("reloadholograms")) {
				// The holograms are rebuilt from database queries, so they are resent a second later,
				// once the new versions stand, and every online player gets them.
				plugin.getLocationManager().reloadTopHolos();
				new BukkitRunnable() {
					@Override
					public void run() {
						Bukkit.getOnlinePlayers().forEach(current -> {
							plugin.getLocationManager().sendHolos(current);
						});
					}
				}.runTaskLater(plugin, 20L);
				sender.sendMessage(plugin.getPrefix() + "§7Die Hologramme werden nun neugeladen.");
				return true;
				
			} else if(args[0].equalsIgnoreCase("info")) {
				sender.sendMessage(plugin.getPrefix() + "§8§m»----------------------«");
				sender.sendMessage(plugin.getPrefix() + "§7Name: §c" + plugin.getDescription().getName());
				sender.sendMessage(plugin.getPrefix() + "§7Version: §a" + plugin.getDescription().getVersion());
				// Only the first author in the description is shown.
				sender.sendMessage(plugin.getPrefix() + "§7Author: §a" + plugin.getDescription().getAuthors().get(0));
				sender.sendMessage(plugin.getPrefix() + "§7Main: " + plugin.getDescription().getMain());
				sender.sendMessage(plugin.getPrefix() + "§8§m»----------------------«");
				return true;
			}
		} else if (args.length == 2) {
			if(args[0].equalsIgnoreCase("fix")) {
				if(args[1].equalsIgnoreCase("all")) {
					sender.sendMessage(plugin.getPrefix() + "§7Behebe Fehler von allen Spielern...");
					Bukkit.getOnlinePlayers().forEach(currentPlayer -> {
						
						// A synthetic join event reruns every registered join listener for the
						// player, which is how the fix resets their state; the join message passed
						// is null.
						Bukkit.getServer().getPluginManager().callEvent(new PlayerJoinEvent(currentPlayer, null));
						currentPlayer.sendMessage(plugin.getPrefix() + "§aEs wurden Fehler von Dir behoben.");
						
					});
					
					sender.sendMessage(plugin.getPrefix() + "§7Alle Fehler wurden behoben.");
					return true;
				} else {
					Player toFix = Bukkit.getPlayer(args[1]);
					if(toFix == null) {
						sender.sendMessage(plugin.getPrefix() + "§7Dieser Spieler ist Offline!");
						return true;
					}
					
					// The display color is the "color" option of the player's first PermissionsEx
					// group, defaulting to an empty string, with & codes turned into § color
					// codes.
					String color = PermissionsEx.getPermissionManager().getUser(toFix.getUniqueId()).getGroups()[0].getOption("color", null, "").replace("&", "§");
					
					sender.sendMessage(plugin.getPrefix() + "§7Behebe Fehler von §e" + color + toFix.getName() +  "§7...");
					Bukkit.getServer().getPluginManager().callEvent(new PlayerJoinEvent(toFix, null));
					toFix.sendMessage(plugin.getPrefix() + "§aEs wurden Fehler von Dir behoben.");
					
					sender.sendMessage(plugin.getPrefix() + "§7Die Fehler von §e" + color + toFix.getName() + " §7wurden behoben.");
					return true;
				}
			}
		} else {
			// Only argument counts other than one and two print help here; an unknown single or
			// double argument instead reaches return false.
			sendHelp(sender);
		}
		
		// Returning false lets Bukkit show the command's usage text from the plugin description.
		return false;
	}
	
	void sendHelp(CommandSender sender) {
		sender.sendMessage(plugin.getPrefix() + "§8§m»-----------«§7 Hilfe §8§m»-----------«");
		sender.sendMessage(plugin.getPrefix() + " §8- §7/kb commands");
		sender.sendMessage(plugin.getPrefix() + " §8- §7/kb info");
		sender.sendMessage(plugin.getPrefix() + " §8- §7/kb reloadholograms");
		sender.sendMessage(plugin.getPrefix() + " §8- §7/kb fix (§eALL§7, §eSPIELER§7)");
		sender.sendMessage(plugin.getPrefix() + "§8§m»-----------«§7 Hilfe §8§m»-----------«");
	}
	
}
