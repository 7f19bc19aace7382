/*
 * Keeps named map spawn points, spawn and death heights, and two hologram positions per map in
 * locations.yml, under keys built from the map name plus a suffix. loadLocations reads these into
 * in-memory maps and sets the current map. reloadTopHolos builds the daily and all-time top-kill
 * holograms for the current map from stats callbacks, and sendHolos shows them to a player.
 */
package eu.QuaveTra.knockback.utils;

import eu.QuaveTra.knockback.KnockBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class LocationManager {
	
	private KnockBack plugin;

	public LocationManager(KnockBack plugin) {
		this.plugin = plugin;
	}
	private final File file = new File("plugins//KnockBack//locations.yml");
    /**
     * The file is read once when the object is created. Every setter below saves the whole file at
     * once.
     */
    private final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	/**
	 * Map name to spawn Location, filled by loadLocations from keys that have no suffix.
	 */
	private HashMap<String, Location> locations = new HashMap<>();
	private HashMap<String, Double> spawnHighs = new HashMap<>();
	private HashMap<String, Double> deathHighs = new HashMap<>();
	/**
	 * Hologram per map name, replaced each time reloadTopHolos runs.
	 */
	private HashMap<String, Hologram> topKills = new HashMap<>();
	private ArrayList<Hologram> holograms = new ArrayList<>();
	private HashMap<String, Hologram> topDailyKills = new HashMap<>();

	public HashMap<String, Location> getLocations() {
		return locations;
	}
	
	/**
	 * Stores the spawn under keys such as "Castle.X". Y is raised by 0.5 before saving.
	 */
	public void setSpawn(Location loc, String name) {
        cfg.set(name + ".Worldname", loc.getWorld().getName());
        cfg.set(name + ".X", loc.getX());
        cfg.set(name + ".Y", loc.getY() + 0.5D);
        cfg.set(name + ".Z", loc.getZ());
        cfg.set(name + ".Yaw", loc.getYaw());
        cfg.set(name + ".Pitch", loc.getPitch());
        try {
        cfg.save(file);
        } catch(IOException e1) {
        	e1.printStackTrace();
        }
    }
	
	public void setDeathHigh(Location loc, String name) {

        // Only the Y coordinate is stored, as a height under name_DeathHigh.
        cfg.set(name + "_DeathHigh.High", loc.getY());
        cfg.set(name + "_DeathHigh.Worldname", loc.getWorld().getName());
        try {
        cfg.save(file);
        } catch(IOException e1) {
        	e1.printStackTrace();
        }
    }
	public void setSpawnHigh(Location loc, String name) {
		
        cfg.set(name + "_SpawnHigh.Worldname", loc.getWorld().getName());
        cfg.set(name + "_SpawnHigh.High", loc.getY());
        try {
        cfg.save(file);
        } catch(IOException e1) {
        	e1.printStackTrace();
        }
    }
	

	/**
	 * Walks the top-level keys and takes the map name from the part before the first "_", so
	 * "Castle_SpawnHigh" yields "Castle". The "_TopKills" test also covers "_TopKillsDay" keys.
	 * Only keys without a known suffix become entries in the locations map.
	 */
	public void loadLocations() {
		
		// An empty file returns here, before any current map is chosen.
		if(cfg.getKeys(true).isEmpty())return;
		for(String locationName : cfg.getKeys(false)) {
			
			
			String[] splitted = locationName.split("_");
			
            
            		if(getLocation(splitted[0]) != null) {
            		if(locationName.contains("_SpawnHigh")) {
            			if(getSpawnHigh(splitted[0]) != null) {
            			this.getSpawnHighs().put(splitted[0], getSpawnHigh(splitted[0]));
            			plugin.getLogger().info(plugin.getPrefix() + "§aDie Spawn-Höhe für den Standort §c" + splitted[0] + " §awurde geladen!");
            			}else {
                    		plugin.getLogger().warning(plugin.getPrefix() + "§cEs wurden keine Höhen gefunden.");
            			}
            		}else if(locationName.contains("_DeathHigh")) {
            			if(getDeathHigh(splitted[0]) != null) {
            			this.getDeathHighs().put(splitted[0], getDeathHigh(splitted[0]));
            			plugin.getLogger().info(plugin.getPrefix() + "§aDie Todes-Höhe für den Standort §c" + splitted[0] + " §awurde geladen!");
            			}
            		}else if(locationName.contains("_TopKills") || locationName.contains("_TopKillsDay")) {
            			// hologram positions are read on demand, not loaded here
            		}else {
            			
            		if(this.getLocation(locationName) != null) {
            			this.getLocations().put(locationName, this.getLocation(locationName));
            			plugin.getLogger().info(plugin.getPrefix() + "§aDer Standort §c" + locationName + " §awurde geladen!");
            		}else {
                		plugin.getLogger().warning(plugin.getPrefix() + "§77cEs wurden keine Maps gefunden.");
            		}
            		}
            		}
            	
		}
		
		// The first key of a HashMap is not tied to file order, so which map starts is not defined
		// by locations.yml.
		Object[] keys = this.getLocations().keySet().toArray();
		plugin.getMapChange().setCurrentMap(plugin.getData().getKey(plugin.getLocationManager().getLocations(), plugin.getLocationManager().getLocations().get(keys[0])));
		Bukkit.broadcastMessage(plugin.getPrefix() + "§7Die Map wurde auf §e" + plugin.getMapChange().getCurrentMap() + " §7gewechselt.");
	
	}
	
	public void reloadTopHolos()
	{
		
		// Old holograms are dropped first. Both callbacks then add the new ones.
		getHolograms().clear();
		plugin.getDailyStats().getTopKills((rs) ->{
			
			List<String> lines = new ArrayList<>();
			lines.add("§8➽ §eTop §7tägliche §eKills");
			
			rs.forEach(line -> {
				lines.add("§7" + ChatColor.translateAlternateColorCodes('&', PermissionsEx.getPermissionManager().getUser(line.getUUID()).getGroups()[0].getOption("color", null, "")) + UUIDFetcher.getName(line.getUUID()) + " §7- §e" + line.getKills() + " §7(§8#" + lines.size() + "§7)");
			});
			// fill up to ten entries with placeholders
			for(int i = rs.size(); i < 10; i++)
			{
				lines.add("§c✖ §7(§8#" + lines.size() + "§7)");
			}
			
			// Placed at the current map's _TopKillsDay position. put replaces any earlier daily
			// hologram for that map.
			Hologram holo = new Hologram(getHoloKillsDayLocation(plugin.getMapChange().getCurrentMap()), lines);		
			
			getTopKillsDaily().put(plugin.getMapChange().getCurrentMap(), holo);
			if(!getHolograms().contains(holo))
			{			
			    getHolograms().add(holo);
			}
			plugin.getLogger().info("TopDailyKills-Hologram loaded");

			
		});
		
		plugin.getStats().getTopKills((rs) ->{
			
			List<String> lines = new ArrayList<>();
			lines.add("§8➽ §eTop Kills");
			
			rs.forEach(line -> {
				lines.add("§7" + ChatColor.translateAlternateColorCodes('&', PermissionsEx.getPermissionManager().getUser(line.getUUID()).getGroups()[0].getOption("color", null, "")) + UUIDFetcher.getName(line.getUUID()) + " §7- §e" + line.getKills() + " §7(§8#" + lines.size() + "§7)");
			});
			for(int i = rs.size(); i < 10; i++)
			{
				lines.add("§c✖ §7(§8#" + lines.size() + "§7)");
			}
			
			Hologram holo = new Hologram(getHoloKillsLocation(plugin.getMapChange().getCurrentMap()), lines);		
			
			getTopKills().put(plugin.getMapChange().getCurrentMap(), holo);
			if(!getHolograms().contains(holo))
			{			
			    getHolograms().add(holo);
			}
			plugin.getLogger().info("TopKills-Hologram loaded");

			
		});
	}
	
	/**
	 * Removes every known hologram for this player, then sends the current map's two. Both
	 * reloadTopHolos callbacks must have filled the maps for that map first, or get returns null.
	 */
	public void sendHolos(Player p)
	{
		getHolograms().forEach(current -> current.destroy(p));
		getTopKills().get(plugin.getMapChange().getCurrentMap()).send(p);
		getTopKillsDaily().get(plugin.getMapChange().getCurrentMap()).send(p);
	}
    /**
     * Missing numeric keys read as 0. The world is looked up by name through Bukkit.getWorld. Yaw
     * and pitch are saved as doubles and cast back to float.
     */
    public Location getLocation(String locationName) {
        String w = this.cfg.getString(locationName + ".Worldname");
        double x = this.cfg.getDouble(locationName + ".X");
        double y = this.cfg.getDouble(locationName + ".Y");
        double z = this.cfg.getDouble(locationName + ".Z");
        double yaw = this.cfg.getDouble(locationName + ".Yaw");
        double pitch = this.cfg.getDouble(locationName + ".Pitch");
        Location loc = new Location(Bukkit.getWorld(w), x, y, z);
        loc.setYaw((float)yaw);
        loc.setPitch((float)pitch);
        return loc;
    }
    
/**
 * Same layout as setSpawn, under name_TopKills, including the 0.5 raise of Y.
 */
public void setHoloKillsLocation(Location loc, String name) {
        cfg.set(name + "_TopKills.Worldname", loc.getWorld().getName());
        cfg.set(name + "_TopKills.X", loc.getX());
        cfg.set(name + "_TopKills.Y", loc.getY() + 0.5D);
        cfg.set(name + "_TopKills.Z", loc.getZ());
        cfg.set(name + "_TopKills.Yaw", loc.getYaw());
        cfg.set(name + "_TopKills.Pitch", loc.getPitch());
        try {
        cfg.save(file);
        } catch(IOException e1) {
        	e1.printStackTrace();
        }
    }
public Location getHoloKillsLocation(String locationName) {
        String w = this.cfg.getString(locationName + "_TopKills.Worldname");
        double x = this.cfg.getDouble(locationName + "_TopKills.X");
        double y = this.cfg.getDouble(locationName + "_TopKills.Y");
        double z = this.cfg.getDouble(locationName + "_TopKills.Z");
        double yaw = this.cfg.getDouble(locationName + "_TopKills.Yaw");
        double pitch = this.cfg.getDouble(locationName + "_TopKills.Pitch");
        Location loc = new Location(Bukkit.getWorld(w), x, y, z);
        loc.setYaw((float)yaw);
        loc.setPitch((float)pitch);
        return loc;
    }

/**
 * Same layout again, under name_TopKillsDay. Because of the shared prefix, loadLocations skips
 * these keys together with _TopKills.
 */
public void setHoloKillsDayLocation(Location loc, String name) {
    cfg.set(name + "_TopKillsDay.Worldname", loc.getWorld().getName());
    cfg.set(name + "_TopKillsDay.X", loc.getX());
    cfg.set(name + "_TopKillsDay.Y", loc.getY() + 0.5D);
    cfg.set(name + "_TopKillsDay.Z", loc.getZ());
    cfg.set(name + "_TopKillsDay.Yaw", loc.getYaw());
    cfg.set(name + "_TopKillsDay.Pitch", loc.getPitch());
    try {
    cfg.save(file);
    } catch(IOException e1) {
    	e1.printStackTrace();
    }
}
public Location getHoloKillsDayLocation(String locationName) {
    String w = this.cfg.getString(locationName + "_TopKillsDay.Worldname");
    double x = this.cfg.getDouble(locationName + "_TopKillsDay.X");
    double y = this.cfg.getDouble(locationName + "_TopKillsDay.Y");
    double z = this.cfg.getDouble(locationName + "_TopKillsDay.Z");
    double yaw = this.cfg.getDouble(locationName + "_TopKillsDay.Yaw");
    double pitch = this.cfg.getDouble(locationName + "_TopKillsDay.Pitch");
    Location loc = new Location(Bukkit.getWorld(w), x, y, z);
    loc.setYaw((float)yaw);
    loc.setPitch((float)pitch);
    return loc;
}
	/**
	 * getDouble gives 0.0 for a missing key, which is boxed into a Double.
	 */
	public Double getDeathHigh(String name) {
		return cfg.getDouble(name + "_DeathHigh.High");
	}
	
	public Double getSpawnHigh(String name) {
		return cfg.getDouble(name + "_SpawnHigh.High");
	}

	public HashMap<String, Double> getSpawnHighs() {
		return spawnHighs;
	}

	public HashMap<String, Double> getDeathHighs() {
		return deathHighs;
	}

	public HashMap<String, Hologram> getTopKills() {
		return topKills;
	}
	
	public HashMap<String, Hologram> getTopKillsDaily() {
		return topDailyKills;
	}
	
	public ArrayList<Hologram> getHolograms()
	{
		return holograms;
	}
}
