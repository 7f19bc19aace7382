/*
 * Holds a player's join-time stats and selections; the join listener stores it in Data by UUID,
 * and the scoreboard reads it there.
 */
package eu.QuaveTra.knockback.utils;

/**
 * What is loaded for a player when they join: their stats and the stick and block they selected.
 */
public class PlayerData {

	/**
	 * Totals over all days; dailyKills and dailyDeaths cover only today.
	 */
	private Integer kills;
	private Integer deaths;
	private Integer dailyKills;
	private Integer dailyDeaths;
	private ShopData selectedStick;
	private ShopData selectedBlock;

	/**
	 * Fields are never changed after construction, since no setters exist; new values need a new
	 * object.
	 */
	public PlayerData(Integer kills, Integer deaths, Integer dailyKills, Integer dailyDeaths, ShopData selectedStick, ShopData selectedBlock) {
		this.kills = kills;
		this.deaths = deaths;
		this.dailyKills = dailyKills;
		this.dailyDeaths = dailyDeaths;
		this.selectedStick = selectedStick;
		this.selectedBlock = selectedBlock;
	}

	public Integer getKills() {
		return kills;
	}

	public Integer getDeaths() {
		return deaths;
	}

	public Integer getDailyKills() {
		return dailyKills;
	}

	public Integer getDailyDeaths() {
		return dailyDeaths;
	}

	public ShopData getSelectedStick() {
		return selectedStick;
	}

	public ShopData getSelectedBlock() {
		return selectedBlock;
	}
}
