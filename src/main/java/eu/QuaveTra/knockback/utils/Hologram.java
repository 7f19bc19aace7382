/*
 * Builds armour stands in memory and spawns or removes them for single players by packets; send
 * and destroy pair up through the viewers set.
 */
package eu.QuaveTra.knockback.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Lines of text, each the name of an invisible armour stand, going down from the location. Only
 * players it is sent to see it, and it remembers them to destroy it again.
 */
public class Hologram {

	private List<EntityArmorStand> stands = new ArrayList<>();
	/**
	 * Only players in this set are sent a destroy packet.
	 */
	private Set<Player> viewers = new HashSet<>();

	public Hologram(Location location, List<String> lines) {
		WorldServer world = ((CraftWorld) location.getWorld()).getHandle();
		double y = location.getY();
		for (String line : lines) {
			EntityArmorStand stand = new EntityArmorStand(world);
			// The stands are never added to the world; clients learn of them only from the spawn
			// packets in send.
			stand.setLocation(location.getX(), y, location.getZ(), 0, 0);
			stand.setCustomName(line);
			stand.setCustomNameVisible(true);
			stand.setInvisible(true);
			stands.add(stand);
			// Three lines at y 100 sit at 100, 99.75 and 99.5.
			y -= 0.25D;
		}
	}

	/**
	 * Sending twice spawns the stands again, while the set keeps the player only once.
	 */
	public void send(Player p) {
		viewers.add(p);
		for (EntityArmorStand stand : stands) {
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutSpawnEntityLiving(stand));
		}
	}

	public void broadcast() {
		// Covers only players online now; players who join later need their own send.
		Bukkit.getOnlinePlayers().forEach(this::send);
	}

	public void destroy(Player p) {
		if (viewers.remove(p)) {
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityDestroy(stands.stream().mapToInt(EntityArmorStand::getId).toArray()));
		}
	}

	public void destroy() {
		// Iterates a copy, because destroy(Player) removes each player from viewers.
		new ArrayList<>(viewers).forEach(this::destroy);
	}
}
