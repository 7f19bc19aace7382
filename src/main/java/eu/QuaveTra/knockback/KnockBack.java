/*
 * Plugin entry point: onEnable connects to MySQL, builds one object of each shared service, binds
 * the five commands, registers the seven listeners, loads the map spawn locations and finally
 * starts the map rotation. Commands and listeners get this plugin in their constructors and reach
 * every service through the getters, so all of them share the same instances. getInstance serves
 * code that has no such reference. Everything is built on the server thread during enable, before
 * any player event is handled.
 */
package eu.QuaveTra.knockback;

import eu.QuaveTra.knockback.commands.InvCommand;
import eu.QuaveTra.knockback.commands.KnockBackCommand;
import eu.QuaveTra.knockback.commands.MaplistCommand;
import eu.QuaveTra.knockback.commands.ReloadCommand;
import eu.QuaveTra.knockback.commands.StatsCommand;
import eu.QuaveTra.knockback.inventorys.InventoryOrder;
import eu.QuaveTra.knockback.listeners.BlockBreakListener;
import eu.QuaveTra.knockback.listeners.FoodLevelChangeListener;
import eu.QuaveTra.knockback.listeners.MapChangeListener;
import eu.QuaveTra.knockback.listeners.PlayerInteractListener;
import eu.QuaveTra.knockback.listeners.PlayerJoinListener;
import eu.QuaveTra.knockback.listeners.PlayerRespawnListener;
import eu.QuaveTra.knockback.listeners.WeatherChangeListener;
import eu.QuaveTra.knockback.mysql.AsyncMySQL;
import eu.QuaveTra.knockback.mysql.InventorySlots;
import eu.QuaveTra.knockback.mysql.ShopManager;
import eu.QuaveTra.knockback.mysql.Stats;
import eu.QuaveTra.knockback.utils.Data;
import eu.QuaveTra.knockback.utils.LocationManager;
import eu.QuaveTra.knockback.utils.MapChange;
import eu.QuaveTra.knockback.utils.Scoreboard;
import eu.QuaveTra.knockback.utils.ShopConfig;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class KnockBack extends JavaPlugin {

	/**
	 * Written by every onEnable, so after a server reload it points at the newest plugin object;
	 * it is null until the first enable.
	 */
	private static KnockBack instance;

	/**
	 * Start of every chat message; CommandIT.PREFIX repeats it character for character, so a
	 * change here must be made there too.
	 */
	private final String prefix = "§8[§eKnockBack§8] ";
	/**
	 * Built from prefix at construction, so it always starts with it.
	 */
	private final String noPermissions = prefix + "§cDazu hast Du keine Rechte.";

	private AsyncMySQL asyncMySQL;
	private Data data;
	private MapChange mapChange;
	private LocationManager locationManager;
	private InventorySlots inventorySlots;
	private InventoryOrder invOrder;
	private ShopConfig shopConfig;
	private ShopManager shopManager;
	private Stats stats;
	/**
	 * Same class as stats, built with the daily flag so that its queries read only today's rows.
	 */
	private Stats dailyStats;
	private Scoreboard scoreboard;

	@Override
	public void onEnable() {
		// Set first, so code run by the constructors below already finds the plugin through
		// getInstance.
		instance = this;

		// The database comes first: the shop manager takes its connection when it is built.
		saveDefaultConfig();
		// Connects and creates the tables on this thread; a failed connection throws out of
		// onEnable here, before any command or listener exists.
		asyncMySQL = new AsyncMySQL(this, getConfig().getString("MySQL.Host"), getConfig().getInt("MySQL.Port"),
				getConfig().getString("MySQL.Database"), getConfig().getString("MySQL.User"), getConfig().getString("MySQL.Password"));
		data = new Data();
		mapChange = new MapChange(this);
		locationManager = new LocationManager(this);
		inventorySlots = new InventorySlots(this);
		invOrder = new InventoryOrder(this);
		shopConfig = new ShopConfig(this);
		shopManager = new ShopManager(this);
		stats = new Stats(this, false);
		dailyStats = new Stats(this, true);
		scoreboard = new Scoreboard(this);

		// Each name must be declared in plugin.yml, since getCommand returns null for an unknown
		// one.
		getCommand("kb").setExecutor(new KnockBackCommand(this));
		getCommand("stats").setExecutor(new StatsCommand(this));
		getCommand("maplist").setExecutor(new MaplistCommand(this));
		getCommand("inv").setExecutor(new InvCommand(this));
		getCommand("reload").setExecutor(new ReloadCommand());

		// Listeners are registered with this plugin as owner, so the plugin manager drops them
		// when the plugin is disabled.
		PluginManager pluginManager = Bukkit.getServer().getPluginManager();
		pluginManager.registerEvents(new PlayerJoinListener(this), this);
		pluginManager.registerEvents(new BlockBreakListener(this), this);
		pluginManager.registerEvents(new FoodLevelChangeListener(this), this);
		pluginManager.registerEvents(new WeatherChangeListener(this), this);
		pluginManager.registerEvents(new PlayerInteractListener(this), this);
		pluginManager.registerEvents(new PlayerRespawnListener(this), this);
		pluginManager.registerEvents(new MapChangeListener(this), this);

		// Players joining later are teleported to getLocations().get(currentMap), so the locations
		// are loaded here; the rotation starts last, once MapChangeListener is registered.
		locationManager.loadLocations();
		mapChange.startMapChange();
	}

	public static KnockBack getInstance() {
		return instance;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getNoPermissions() {
		return noPermissions;
	}

	public AsyncMySQL getAsyncMySQL() {
		return asyncMySQL;
	}

	public Data getData() {
		return data;
	}

	public MapChange getMapChange() {
		return mapChange;
	}

	public LocationManager getLocationManager() {
		return locationManager;
	}

	public InventorySlots getInventorySlots() {
		return inventorySlots;
	}

	public InventoryOrder getInvOrder() {
		return invOrder;
	}

	public ShopConfig getShopConfig() {
		return shopConfig;
	}

	public ShopManager getShopManager() {
		return shopManager;
	}

	public Stats getStats() {
		return stats;
	}

	public Stats getDailyStats() {
		return dailyStats;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}
}
