/*
 * Keeps each player's chosen inventory slot for six items, backed by the inventory_knockback table
 * and cached per UUID in six maps. Getters answer through a callback: from the cache when the UUID
 * is present, otherwise by querying the matching column, caching the value and then calling back.
 * Setters first check that the player's row exists. Only then do they update the column and the
 * cache; otherwise they create the row with default slots without applying the new slot. A row
 * must therefore exist before a setter can store anything.
 */
package eu.QuaveTra.knockback.mysql;

import eu.QuaveTra.knockback.KnockBack;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.UUID;
import java.util.function.Consumer;

public class InventorySlots {

    private KnockBack plugin;

    public InventorySlots(KnockBack plugin) {
        this.plugin = plugin;
    }

    /**
     * Each map is filled only by a getter's query or a setter's update and is never cleared here,
     * so entries last as long as this object.
     */
    private HashMap<UUID, Integer> block = new HashMap<>();
    private HashMap<UUID, Integer> stick = new HashMap<>();
    private HashMap<UUID, Integer> enderpearl = new HashMap<>();
    private HashMap<UUID, Integer> cobweb = new HashMap<>();
    private HashMap<UUID, Integer> bow = new HashMap<>();
    private HashMap<UUID, Integer> arrow = new HashMap<>();

    /**
     * Calls back with true when the query returns at least one row. On an SQLException the trace
     * is printed and the consumer is never called.
     */
    public void isUserExisting(UUID uuid, Consumer<Boolean> consumer) {
        plugin.getAsyncMySQL().query("SELECT * FROM inventory_knockback WHERE UUID = '" + uuid + "'", exists -> {
            try {
                consumer.accept(exists.next());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }

    public void getStone(UUID uuid, Consumer<Integer> consumer) {
        // A UUID that is present with a null value reports slot 1, which matches the default Block
        // slot written by createPlayer.
        if (block.containsKey(uuid)) {
            if (block.get(uuid) == null) {
                consumer.accept(1);
                return;
            }
            consumer.accept(block.get(uuid));
            return;
        }
        // On a cache miss the value is cached before the consumer runs. If the player has no row
        // the consumer is never called, so the caller gets no answer rather than a default.
        plugin.getAsyncMySQL().query("SELECT Block FROM inventory_knockback WHERE UUID = '" + uuid + "'", item -> {
            try {
                if (item.next()) {
                    block.put(uuid, item.getInt("Block"));
                    consumer.accept(item.getInt("Block"));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs after the existence check. For a new player the row is created with defaults and the
     * given slot is dropped; for example, setStone(u, 4) for a new u leaves Block at 1.
     */
    public void setStone(UUID uuid, int slot) {
        isUserExisting(uuid, exists -> {
            if (exists) {
                // The cache is written along with the update, so later getters see the new slot
                // without a query.
                plugin.getAsyncMySQL().update("UPDATE inventory_knockback SET Block = '" + slot + "' WHERE UUID = '" + uuid + "'");
                block.put(uuid, slot);
            } else {
                createPlayer(uuid);
            }
        });
    }

    /**
     * Follows the same pattern as getStone but has no null fallback, so a cached null is passed on
     * as it is.
     */
    public void getCobweb(UUID uuid, Consumer<Integer> consumer){
        if (cobweb.containsKey(uuid)) {
            consumer.accept(cobweb.get(uuid));
            return;
        }
        plugin.getAsyncMySQL().query("SELECT Cobweb FROM inventory_knockback WHERE UUID = '" + uuid + "'", item -> {
            try {
                if (item.next()) {
                    cobweb.put(uuid, item.getInt("Cobweb"));
                    consumer.accept(item.getInt("Cobweb"));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }

    public void setCobweb(UUID uuid, int slot){
        isUserExisting(uuid, exists -> {
            if (exists) {
                plugin.getAsyncMySQL().update("UPDATE inventory_knockback SET Cobweb = '" + slot + "' WHERE UUID = '" + uuid + "'");
                cobweb.put(uuid, slot);
            } else {
                createPlayer(uuid);
            }
        });
    }

    /**
     * Stick slot, read from the Stick column on a miss; new rows start at 0.
     */
    public void getStick(UUID uuid, Consumer<Integer> consumer){
        if (stick.containsKey(uuid)) {
            consumer.accept(stick.get(uuid));
            return;
        }
        plugin.getAsyncMySQL().query("SELECT Stick FROM inventory_knockback WHERE UUID = '" + uuid + "'", item -> {
            try {
                if (item.next()) {
                    stick.put(uuid, item.getInt("Stick"));
                    consumer.accept(item.getInt("Stick"));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }

    public void setStick(UUID uuid, int slot){
        isUserExisting(uuid, exists -> {
            if (exists) {
                plugin.getAsyncMySQL().update("UPDATE inventory_knockback SET Stick = '" + slot + "' WHERE UUID = '" + uuid + "'");
                stick.put(uuid, slot);
            } else {
                createPlayer(uuid);
            }
        });
    }

    /**
     * Bow slot, cached or read from the Bow column; new rows start at 2.
     */
    public void getBow(UUID uuid, Consumer<Integer> consumer){
        if (bow.containsKey(uuid)) {
            consumer.accept(bow.get(uuid));
            return;
        }
        plugin.getAsyncMySQL().query("SELECT Bow FROM inventory_knockback WHERE UUID = '" + uuid + "'", item -> {
            try {
                if (item.next()) {
                    bow.put(uuid, item.getInt("Bow"));
                    consumer.accept(item.getInt("Bow"));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }

    public void setBow(UUID uuid, int slot){
        isUserExisting(uuid, exists -> {
            if (exists) {
                plugin.getAsyncMySQL().update("UPDATE inventory_knockback SET Bow = '" + slot + "' WHERE UUID = '" + uuid + "'");
                bow.put(uuid, slot);
            } else {
                createPlayer(uuid);
            }
        });
    }

    /**
     * Arrow slot, read from the Arrow column on a miss; new rows start at 6.
     */
    public void getArrow(UUID uuid, Consumer<Integer> consumer){
        if (arrow.containsKey(uuid)) {
            consumer.accept(arrow.get(uuid));
            return;
        }
        plugin.getAsyncMySQL().query("SELECT Arrow FROM inventory_knockback WHERE UUID = '" + uuid + "'", item -> {
            try {
                if (item.next()) {
                    arrow.put(uuid, item.getInt("Arrow"));
                    consumer.accept(item.getInt("Arrow"));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }

    public void setArrow(UUID uuid, int slot){
        isUserExisting(uuid, exists -> {
            if (exists) {
                plugin.getAsyncMySQL().update("UPDATE inventory_knockback SET Arrow = '" + slot + "' WHERE UUID = '" + uuid + "'");
                arrow.put(uuid, slot);
            } else {
                createPlayer(uuid);
            }
        });
    }

    /**
     * Ender pearl slot, read from the Enderpearl column on a miss; new rows start at 8.
     */
    public void getEnderpearl(UUID uuid, Consumer<Integer> consumer){
        if (enderpearl.containsKey(uuid)) {
            consumer.accept(enderpearl.get(uuid));
            return;
        }
        plugin.getAsyncMySQL().query("SELECT Enderpearl FROM inventory_knockback WHERE UUID = '" + uuid + "'", item -> {
            try {
                if (item.next()) {
                    enderpearl.put(uuid, item.getInt("Enderpearl"));
                    consumer.accept(item.getInt("Enderpearl"));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }

    public void setEnderpearl(UUID uuid, int slot){
        isUserExisting(uuid, exists -> {
            if (exists) {
                plugin.getAsyncMySQL().update("UPDATE inventory_knockback SET Enderpearl = '" + slot + "' WHERE UUID = '" + uuid + "'");
                enderpearl.put(uuid, slot);
            } else {
                createPlayer(uuid);
            }
        });
    }

    /**
     * Checks for the row again before inserting, so a call for a UUID that already has a row
     * inserts nothing. The defaults are Bow 2, Arrow 6, Cobweb 7, Block 1, Stick 0 and Enderpearl
     * 8, and the caches are left untouched.
     */
    public void createPlayer(UUID uuid) {
        isUserExisting(uuid, exists -> {
            if (!exists) {
                plugin.getAsyncMySQL().update("INSERT INTO inventory_knockback (UUID, Bow, Arrow, Cobweb, Block, Stick, Enderpearl) VALUES ('" + uuid + "', '2', '6', '7', '1', '0', '8')");
            }
        });
    }

}
