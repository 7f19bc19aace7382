/*
 * Holds shared runtime state: player data by UUID, holograms, players in build mode and
 * player-to-player nemesis pairs. The getters return the live collections, so callers change this
 * state directly.
 */
package eu.QuaveTra.knockback.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class Data {

	
	private HashMap<UUID, PlayerData> playerDatas = new HashMap<>();
	private ArrayList<Hologram> holograms = new ArrayList<>();
	private ArrayList<Player> buildMode = new ArrayList<>();
	
	public HashMap<Player, Player> nemesis = new HashMap<>();
	public HashMap<UUID, PlayerData> getPlayerDatas() {
		return playerDatas;
	}
	
	// returns the first key mapped to the given value, or null
	public <K, V> K getKey(Map<K, V> m, V v) {
		for(Map.Entry<K, V> e : m.entrySet()) {
			// equals is called on each stored value, so the first entry found in the map's
			// iteration order wins.
			if(e.getValue().equals(v)) {
				return e.getKey();
			}
		}
		return null;
	}
	public ArrayList<Hologram> getHolograms() {
		return holograms;
	}
	public ArrayList<Player> getBuildMode() {
		return buildMode;
	}
	public HashMap<Player, Player> getNemesis() {
		return this.nemesis;
		
	}
}
