/*
 * Gives each player a private sidebar built from the current map and their stored PlayerData.
 */
package eu.QuaveTra.knockback.utils;

import eu.QuaveTra.knockback.KnockBack;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Scoreboard {

	private KnockBack plugin;

	public Scoreboard(KnockBack plugin) {
		this.plugin = plugin;
	}

	/**
	 * A sidebar with the current map and the player's kills and deaths. Expects the player's data
	 * to be loaded.
	 */
	public void set(Player p) {
		// A new board is made on every call, so calling set again replaces the sidebar with fresh
		// values.
		org.bukkit.scoreboard.Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective objective = board.registerNewObjective("knockback", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName("§eKnockBack");
		PlayerData data = plugin.getData().getPlayerDatas().get(p.getUniqueId());
		// Higher scores show higher: 5 down to 0 lay out heading, map, heading, kills, heading,
		// deaths.
		objective.getScore("§7Map§8:").setScore(5);
		objective.getScore("§d" + plugin.getMapChange().getCurrentMap()).setScore(4);
		objective.getScore("§7Kills§8:").setScore(3);
		// The colour codes keep the entries distinct: 3 kills and 3 deaths give the separate texts
		// §a3 and §c3.
		objective.getScore("§a" + data.getKills()).setScore(2);
		objective.getScore("§7Tode§8:").setScore(1);
		objective.getScore("§c" + data.getDeaths()).setScore(0);
		p.setScoreboard(board);
	}
}
