/*
 * Reads kill and death statistics asynchronously. Every method builds one aggregate query from the
 * day condition chosen at construction and hands the result to a callback on the server thread.
 */
package eu.QuaveTra.knockback.mysql;

import eu.QuaveTra.knockback.KnockBack;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Kills and deaths from stats_knockback, one row per player and day. The total stats add up every
 * day, the daily stats read only today's row.
 */
public class Stats {

	private KnockBack plugin;
	private String days;

	public Stats(KnockBack plugin, boolean daily) {
		this.plugin = plugin;
		// Spliced into every WHERE clause; TRUE matches all rows, so the total stats sum over
		// every day.
		this.days = daily ? "DAY = CURDATE()" : "TRUE";
	}

	/**
	 * Passes the player's kills and deaths, 0 and 0 without rows.
	 */
	public void getStats(UUID uuid, BiConsumer<Integer, Integer> action) {
		// An aggregate without GROUP BY yields one row even when nothing matches, and COALESCE
		// turns the empty SUM into 0. Rows of 5/2 today and 2/1 yesterday give 7 and 3 in total,
		// and 5 and 2 daily.
		plugin.getAsyncMySQL().query("SELECT COALESCE(SUM(KILLS), 0) AS KILLS, COALESCE(SUM(DEATHS), 0) AS DEATHS FROM stats_knockback WHERE " + days + " AND UUID = ?", rs -> {
			try {
				rs.next();
				action.accept(rs.getInt("KILLS"), rs.getInt("DEATHS"));
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}, uuid.toString());
	}

	/**
	 * Passes the player's position by kills: 1 and one more for each player with more kills.
	 */
	public void getRanking(UUID uuid, Consumer<Integer> action) {
		// Players with equal kills share a position. If Bob has 10 kills and Alice 7, one player
		// is better and Alice gets 2. A player with no rows sums to 0, so every player with kills
		// counts as better.
		plugin.getAsyncMySQL().query("SELECT COUNT(*) + 1 AS POSITION FROM (SELECT UUID FROM stats_knockback WHERE " + days + " GROUP BY UUID HAVING SUM(KILLS) > "
				+ "(SELECT COALESCE(SUM(KILLS), 0) FROM stats_knockback WHERE " + days + " AND UUID = ?)) AS better", rs -> {
			try {
				rs.next();
				action.accept(rs.getInt("POSITION"));
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}, uuid.toString());
	}

	/**
	 * Passes up to ten players with kills, most kills first.
	 */
	public void getTopKills(Consumer<List<TopKills>> action) {
		// HAVING drops players whose sum is 0, so fewer than ten can come back.
		plugin.getAsyncMySQL().query("SELECT UUID, SUM(KILLS) AS TOTAL FROM stats_knockback WHERE " + days + " GROUP BY UUID HAVING TOTAL > 0 ORDER BY TOTAL DESC LIMIT 10", rs -> {
			List<TopKills> top = new ArrayList<>();
			try {
				while (rs.next()) {
					top.add(new TopKills(UUID.fromString(rs.getString("UUID")), rs.getInt("TOTAL")));
				}
				action.accept(top);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		});
	}

	public static class TopKills {

		private UUID uuid;
		private int kills;

		public TopKills(UUID uuid, int kills) {
			this.uuid = uuid;
			this.kills = kills;
		}

		public UUID getUUID() {
			return uuid;
		}

		public int getKills() {
			return kills;
		}
	}
}
