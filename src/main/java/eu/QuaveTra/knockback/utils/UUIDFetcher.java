/*
 * Resolves a UUID to a player name from the server's own offline-player record.
 */
package eu.QuaveTra.knockback.utils;

import java.util.UUID;

import org.bukkit.Bukkit;

public class UUIDFetcher {

	/**
	 * The name the server knows the player by, or null for a player it has never seen.
	 */
	public static String getName(UUID uuid) {
		return Bukkit.getOfflinePlayer(uuid).getName();
	}
}
