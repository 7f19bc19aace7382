/*
 * Checks that the plug-in's stored data comes back. Location setters must survive a reload through
 * locations.yml, a changed hotbar slot must be used on the next respawn, and shop purchases and
 * selections must stay apart per player and shop type. Reads are answered through callbacks, so
 * answer waits on them by ticking, and ShopType constants come from the plug-in's current class
 * loader.
 */
package eu.QuaveTra.knockback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class StorageIT extends ServerTest {

    /** Calls a part's method whose last parameter is a callback and waits for its answer. */
    static Object answer(Object part, String method, Object... args) {
        AtomicReference<Object> answer = new AtomicReference<>();
        // call matches on argument count, so the target method must take exactly one parameter
        // more than args; erasure lets this Consumer<Object> fill any Consumer parameter.
        Object[] withCallback = java.util.Arrays.copyOf(args, args.length + 1);
        withCallback[args.length] = (Consumer<Object>) answer::set;
        call(part, method, withCallback);
        // A callback that answers null, or never runs, fails the test after 500 ticks.
        await(() -> answer.get() != null);
        return answer.get();
    }

    static int purchases() {
        // Counts rows for all players; the tables are emptied before each test, so this is the
        // number of purchases made in it.
        try (ResultSet count = db.createStatement().executeQuery("SELECT COUNT(*) FROM unlocked_knockback")) {
            count.next();
            return count.getInt(1);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static Object type(String name) throws ClassNotFoundException {
        // Looked up again on every call because each reload loads the jar anew, and a constant
        // from an older loader would make invoke reject it for the new plug-in's parameters.
        Class<?> type = Bukkit.getServer().getPluginManager().getPlugin("KnockBack").getClass().getClassLoader().loadClass("eu.QuaveTra.knockback.enums.ShopType");
        return Enum.valueOf(type.asSubclass(Enum.class), name);
    }

    @Test
    void theLocationSettersSaveWhatTheNextLoadReads() {
        Object locations = part("getLocationManager");
        Location at = new Location(Bukkit.getWorld("insel"), 10, 70, -10);
        at.setYaw(45);
        call(locations, "setSpawn", at, "Insel");
        call(locations, "setSpawnHigh", at, "Insel");
        call(locations, "setDeathHigh", new Location(at.getWorld(), 0, 30, 0), "Insel");
        call(locations, "setHoloKillsLocation", at, "Insel");
        call(locations, "setHoloKillsDayLocation", new Location(at.getWorld(), 1, 2, 3), "Insel");
        Bukkit.reload();
        // Fetched again because the reload replaced the plug-in and its managers.
        locations = part("getLocationManager");
        // The y read back is 0.5 above the 70 that was set, while x, z and yaw are kept; the
        // second holo location shows the same, with a y of 2 read as 2.5.
        assertEquals("insel 10.0 70.5 -10.0 45.0 0.0", ((Map<?, ?>) call(locations, "getLocations")).get("Insel").toString());
        // Spawn and death heights keep the bare y of the location given: 70 and 30.
        assertEquals(70.0, ((Map<?, ?>) call(locations, "getSpawnHighs")).get("Insel"));
        assertEquals(30.0, ((Map<?, ?>) call(locations, "getDeathHighs")).get("Insel"));
        assertEquals("insel 10.0 70.5 -10.0 45.0 0.0", call(locations, "getHoloKillsLocation", "Insel").toString());
        assertEquals("insel 1.0 2.5 3.0 0.0 0.0", call(locations, "getHoloKillsDayLocation", "Insel").toString());
    }

    @Test
    void aChangedSlotIsUsedByTheNextHotbar() {
        Player p = join("Alice");
        call(part("getInventorySlots"), "setStick", p.getUniqueId(), 4);
        // Each poll asks again with a new callback, since the write may land some ticks later; the
        // await inside answer bounds each poll.
        await(() -> answer(part("getInventorySlots"), "getStick", p.getUniqueId()).equals(4));
        console("respawn Alice");
        ticks(10);
        // If slot 4 were empty, getItem would give null and this line would fail with
        // NullPointerException instead of an assertion message.
        assertEquals(Material.STICK, p.getInventory().getItem(4).getType());
        assertNull(p.getInventory().getItem(0));
    }

    @Test
    void purchasesAndSelectionsAreKeptPerPlayerAndType() throws Exception {
        Object shop = part("getShopManager");
        // Alice never joins; the shop is asked by UUID alone.
        UUID alice = UUID.fromString(uuid("Alice"));
        // With the tables empty, selections default to 1 for STICK and 2 for BLOCK.
        assertEquals(1, answer(shop, "getSelected", alice, type("STICK")));
        assertEquals(2, answer(shop, "getSelected", alice, type("BLOCK")));
        call(shop, "addPurchase", alice, type("STICK"), 3);
        await(() -> purchases() == 1);
        call(shop, "addPurchase", alice, type("BLOCK"), 4);
        await(() -> purchases() == 2);
        // Item 3 was bought only as STICK, so the same id under BLOCK gives false.
        assertEquals(true, answer(shop, "hasPurchased", alice, 3, type("STICK")));
        assertEquals(false, answer(shop, "hasPurchased", alice, 3, type("BLOCK")));
        call(shop, "setSelected", alice, type("STICK"), 3);
        assertEquals(3, answer(shop, "getSelected", alice, type("STICK")));
        assertEquals(2, answer(shop, "getSelected", alice, type("BLOCK")));

        Object wool = call(shop, "findById", 4, type("BLOCK"));
        // The cast works because ItemStack comes from the server classes the plug-in shares,
        // unlike ShopType.
        assertEquals(Material.WOOL, ((ItemStack) call(wool, "getItem")).getType());
        // Ids are per type: 4 is wool under BLOCK but nothing under STICK.
        assertNull(call(shop, "findById", 4, type("STICK")));
        assertEquals(wool, call(shop, "findByShopItem", call(wool, "getShopItem"), type("BLOCK")));
    }
}
