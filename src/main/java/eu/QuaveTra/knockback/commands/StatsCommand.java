/*
 * Shows a player their all-time stats or, with the argument day, their daily deaths, kills,
 * kill/death ratio and ranking position. Stats come from the in-memory player data keyed by UUID.
 * The ranking is fetched through a callback, and the messages are sent only when that callback
 * runs. Players without loaded data get an error instead, and console senders are ignored.
 */
package eu.QuaveTra.knockback.commands;

import eu.QuaveTra.knockback.KnockBack;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor{

	private KnockBack plugin;
	
	public StatsCommand(KnockBack plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) return true;
		Player p = (Player) sender;
		
		if(args.length == 0) {
			
			// A missing entry for the UUID means no stats were loaded, so the ranking lookup is
			// skipped.
			if(plugin.getData().getPlayerDatas().get(p.getUniqueId()) == null) {
				p.sendMessage(plugin.getPrefix() + "§7Es konnten keine Statistiken zu Dir geladen werden.");
				return true;
			}
			
			// The ratio is computed inside the callback, so it uses the counters as they stand
			// when the ranking arrives.
			plugin.getStats().getRanking(p.getUniqueId(), position -> {
				
				
				// K / D = kills / deaths
				
				double kdr = ((double)plugin.getData().getPlayerDatas().get(p.getUniqueId()).getKills() / Math.max(plugin.getData().getPlayerDatas().get(p.getUniqueId()).getDeaths(), 1));
				// Two decimals, e.g. 7 kills / 3 deaths = 2.3333 → round(233.33) = 233 → 2.33.
				// With 0 deaths the kills are divided by 1.
				kdr = (double) Math.round(kdr * 100) / 100;
				
				p.sendMessage(plugin.getPrefix());
				p.sendMessage(plugin.getPrefix() + "§7Deine Statistiken§8:");
				p.sendMessage(plugin.getPrefix() + "§7Tode: §e" + plugin.getData().getPlayerDatas().get(p.getUniqueId()).getDeaths());
				p.sendMessage(plugin.getPrefix() + "§7Kills: §a" + plugin.getData().getPlayerDatas().get(p.getUniqueId()).getKills());
				p.sendMessage(plugin.getPrefix() + "§7K/D: §c" + kdr);
				p.sendMessage(plugin.getPrefix() + "§7Position: §e" + position);
				p.sendMessage(plugin.getPrefix());
				
			});
			
		} else if(args.length == 1) {
			
			// Any other single argument does nothing and still returns true.
			if(args[0].equalsIgnoreCase("day")) {
				
				if(plugin.getData().getPlayerDatas().get(p.getUniqueId()) == null) {
					p.sendMessage(plugin.getPrefix() + "§7Es konnten keine Statistiken zu Dir geladen werden.");
					return true;
				}
				
				
				plugin.getDailyStats().getRanking(p.getUniqueId(), ranking -> {
					
					// K / D = kills / deaths
					
					double kdr = ((double)plugin.getData().getPlayerDatas().get(p.getUniqueId()).getDailyKills() / Math.max(plugin.getData().getPlayerDatas().get(p.getUniqueId()).getDailyDeaths(), 1));
					// Rounded to two decimals like the all-time ratio; for example, 5 daily kills
					// and 0 deaths gives 5 / max(0, 1) = 5.0.
					kdr = (double) Math.round(kdr * 100) / 100;
					
					p.sendMessage(plugin.getPrefix());
					p.sendMessage(plugin.getPrefix() + "§7Deine täglichen Statistiken§8:");
					p.sendMessage(plugin.getPrefix() + "§7Tode: §e" + plugin.getData().getPlayerDatas().get(p.getUniqueId()).getDailyDeaths());
					p.sendMessage(plugin.getPrefix() + "§7Kills: §a" + plugin.getData().getPlayerDatas().get(p.getUniqueId()).getDailyKills());
					p.sendMessage(plugin.getPrefix() + "§7K/D: §c" + kdr);
					p.sendMessage(plugin.getPrefix() + "§7Position: §e" + ranking);
					p.sendMessage(plugin.getPrefix());
					
				});
			}
			
		} else {
			// Reached with two or more arguments.
			p.sendMessage(plugin.getPrefix() + "§7Verwende: /stats (§eDAY§7)");
		}
		
		// Always returns true, so Bukkit never adds its own usage message.
		return true;
	}
	
}
