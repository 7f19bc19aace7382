// Stand-in for running this plug-in here: the static face of one server, holding its players, worlds, plug-ins and tasks.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    private static final Server server = new Server();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static final Map<UUID, OfflinePlayer> known = new HashMap<>();
    private static final Map<String, World> worlds = new HashMap<>();

    public static Server getServer() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public static Player getPlayer(String name) {
        // Exact names only, in any case; Bukkit also matches the start of a name.
        return players.get(name.toLowerCase());
    }

    /** Every player who has joined since the server started is known by name. */
    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return known.getOrDefault(uuid, new OfflinePlayer(uuid, null));
    }

    /** Any named world is there; it is made when first asked for. */
    public static World getWorld(String name) {
        // Bukkit gives null for a world that is not loaded.
        return name == null ? null : worlds.computeIfAbsent(name, CraftWorld::new);
    }

    public static Inventory createInventory(Object owner, int size, String title) {
        // The owner is dropped here.
        return new Inventory(size, title);
    }

    public static void broadcastMessage(String message) {
        System.out.println("[Broadcast] " + message);
        getOnlinePlayers().forEach(p -> p.sendMessage(message));
    }

    /** Disables every plug-in and loads and enables them again from their jars. */
    public static void reload() {
        server.getPluginManager().disablePlugins();
        server.getPluginManager().loadPlugins(new File("plugins"));
    }

    public static void addPlayer(Player player) {
        players.put(player.getName().toLowerCase(), player);
        known.put(player.getUniqueId(), player);
    }

    public static void removePlayer(Player player) {
        players.remove(player.getName().toLowerCase());
    }

    /** One server tick: due tasks run, then each player whose hotbar changed is shown it. */
    public static void tick() {
        scheduler.tick();
        getOnlinePlayers().forEach(Player::showHotbar);
    }
}
