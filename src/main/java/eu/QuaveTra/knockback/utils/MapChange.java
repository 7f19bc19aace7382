/*
 * Runs a repeating one-second countdown shown to every online player in the action bar and, at
 * zero, rotates the current map through the location manager's entries by index; each map set is
 * stored and announced with a MapChangeEvent.
 */
package eu.QuaveTra.knockback.utils;

import eu.QuaveTra.knockback.KnockBack;
import eu.QuaveTra.knockback.ownevents.MapChangeEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class MapChange {

	private KnockBack plugin;
	public MapChange(KnockBack plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Seconds left before the next switch; 1200 is twenty minutes.
	 */
	private int seconds = 1200;
	private String currentMap;
	private int mapNumber = 0;	
	
	public void setCurrentMap(String currentMap) {
		this.currentMap = currentMap;
		Bukkit.getServer().getPluginManager().callEvent(new MapChangeEvent(currentMap));
	}
	
	public String getCurrentMap() {
		return currentMap;
	}
	
	public void startMapChange(){
		// Sets the first map at once from index mapNumber+1 of the locations' key array, so index
		// 1 on a fresh instance.
		plugin.getMapChange().setCurrentMap(plugin.getData().getKey(plugin.getLocationManager().getLocations(), plugin.getLocationManager().getLocations().get(plugin.getLocationManager().getLocations().keySet().toArray()[mapNumber+1])));
		new BukkitRunnable() {
			SimpleDateFormat df = new SimpleDateFormat("mm:ss");
			{ df.setTimeZone(TimeZone.getTimeZone("UTC")); }
			@Override
			public void run() {
					if(seconds != 0){
						seconds--;
						for(Player all : Bukkit.getOnlinePlayers()){
							// The remaining seconds become milliseconds since the epoch, so 754
							// formats as 12:34.
							setActionBar(all, "§7Mapwechsel in §e"+df.format(new Date(seconds*1000))+ " §7Minuten!");	
						}
					}else{
						seconds = 1200;
						// At zero the timer resets and switches to index mapNumber, then advances
						// it; with three maps, index 2 is used and mapNumber wraps from 3 to 0.
						plugin.getMapChange().setCurrentMap(plugin.getData().getKey(plugin.getLocationManager().getLocations(), plugin.getLocationManager().getLocations().get(plugin.getLocationManager().getLocations().keySet().toArray()[mapNumber])));
						mapNumber++;						
						if(plugin.getLocationManager().getLocations().size() <= mapNumber) mapNumber = 0;
					}
				}
        }.runTaskTimer(plugin, 0, 20);
}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}
	
	public int getSeconds() {
		return seconds;
	}
	
	private void setActionBar(Player player, String msg){
		CraftPlayer p = (CraftPlayer) player;
		IChatBaseComponent icbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \""+msg+"\"}");
		// Chat type 2 places the message in the action bar instead of the chat window.
		PacketPlayOutChat packet = new PacketPlayOutChat(icbc, (byte)2);
		p.getHandle().playerConnection.sendPacket(packet);
	}
}
