// Stand-in for running this plug-in here: a player on the server; all they receive is kept in log and printed behind their name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends OfflinePlayer implements CommandSender {

    public final List<String> log = new ArrayList<>();
    public final Set<String> permissions = new HashSet<>();
    public boolean op;
    public Location location = new Location(Bukkit.getWorld("world"), 0, 64, 0);
    private final PlayerInventory inventory = new PlayerInventory();
    private String hotbar = inventory.toString();
    private double health = 20;

    /** The UUID is the one a server in offline mode gives the name. */
    public Player(String name) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    public void receive(String what) {
        log.add(what);
        System.out.println(getName() + " < " + what);
    }

    @Override
    public void sendMessage(String message) {
        receive("chat " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ops pass every check here and others pass only listed permissions, whereas Bukkit also
        // applies each permission's declared default.
        return op || permissions.contains(permission);
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location to) {
        location = to;
        receive("teleport " + to);
        return true;
    }

    public void sendTitle(String title, String subtitle) {
        receive("title " + title + " | " + subtitle);
    }

    /** Nothing here raises the maximum health above its default of 20. */
    public void resetMaxHealth() {
    }

    public void setHealth(double health) {
        // A value above 20 is cut to 20 and a negative value is kept, whereas Bukkit throws
        // IllegalArgumentException for health outside zero to the maximum.
        this.health = Math.min(health, 20);
    }

    public double getHealth() {
        return health;
    }

    public void kickPlayer(String message) {
        receive("kick " + message);
        Bukkit.removePlayer(this);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void openInventory(Inventory inventory) {
        receive("inventory " + inventory);
    }

    public void setScoreboard(Scoreboard scoreboard) {
        receive("scoreboard " + scoreboard);
    }

    public void showHotbar() {
        if (!hotbar.equals(inventory.toString())) {
            receive("hotbar " + (hotbar = inventory.toString()));
        }
    }
}
