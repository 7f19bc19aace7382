/*
 * Integration tests of the game rules: joining, the protected world, the fishing rod's cooldown,
 * respawns and the map rotation. Events are fired straight through the plugin manager. Helpers
 * call plugin getters by name to reach services such as MapChange, so a test can set the map or
 * the countdown directly.
 */
package eu.QuaveTra.knockback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class GameIT extends ServerTest {

    /**
     * The default hotbar, matching a new player's inventory_knockback row of 0, 1, 2, 6, 7, 8 for
     * stick, block, bow, arrow, cobweb and ender pearl.
     */
    static final Map<Integer, Material> KIT = Map.of(0, Material.STICK, 1, Material.SANDSTONE, 2, Material.BOW,
            6, Material.ARROW, 7, Material.WEB, 8, Material.ENDER_PEARL);

    static boolean cancelled(Event event) {
        // callEvent runs every listener before it returns, so the flag is final when read; every
        // event passed in must be Cancellable.
        Bukkit.getServer().getPluginManager().callEvent(event);
        return ((Cancellable) event).isCancelled();
    }

    @Test
    void aNewPlayerGetsRowsDataSpawnScoreboardKitAndHolograms() throws Exception {
        String alice = uuid("Alice");
        // Rows of 4/1 today and 3/2 yesterday must show 7 kills and 3 deaths on the scoreboard.
        sql("INSERT INTO stats_knockback VALUES ('" + alice + "', CURDATE(), 4, 1), ('" + alice + "', CURDATE() - INTERVAL 1 DAY, 3, 2)");
        // Alice owns stick id 3 as her selected item, which puts a blaze rod in slot 0 instead of
        // the plain stick.
        sql("INSERT INTO unlocked_knockback VALUES (1, '" + alice + "', 'STICK', 3, 1, NOW())");
        Player p = join("Alice");

        ResultSet row = db.createStatement().executeQuery("SELECT Stick, Block, Bow, Arrow, Cobweb, Enderpearl FROM inventory_knockback WHERE UUID = '" + alice + "'");
        assertTrue(row.next());
        assertEquals(List.of(0, 1, 2, 6, 7, 8), List.of(row.getInt(1), row.getInt(2), row.getInt(3), row.getInt(4), row.getInt(5), row.getInt(6)));
        assertEquals(Map.of(0, Material.BLAZE_ROD, 1, Material.SANDSTONE, 2, Material.BOW, 6, Material.ARROW, 7, Material.WEB, 8, Material.ENDER_PEARL), hotbar(p));
        // The spawn of the current map, here Wald.
        assertEquals("world 1000.5 80.5 0.5 90.0 0.0", p.getLocation().toString());
        assertTrue(received(p, "scoreboard [SIDEBAR §eKnockBack: §7Map§8: | §dWald | §7Kills§8: | §a7 | §7Tode§8: | §c3]"));
        assertTrue(received(p, "named §8➽ §eTop Kills") && received(p, "named §8➽ §eTop §7tägliche §eKills"));
    }

    @Test
    void blocksFoodAndWeatherStayAsTheyAreButBuildersBreakBlocks() {
        Player p = join("Alice");
        assertTrue(cancelled(new BlockBreakEvent(p)));
        assertTrue(cancelled(new FoodLevelChangeEvent(p)));
        assertTrue(cancelled(new WeatherChangeEvent(Bukkit.getWorld("world"))));
        ((List<Player>) call(part("getData"), "getBuildMode")).add(p);
        // Allowed only because the player was put into Data's build-mode list just before.
        assertFalse(cancelled(new BlockBreakEvent(p)));
    }

    @Test
    void theFishingRodWaitsThirtySecondsBetweenUsesForEachPlayer() {
        Player p = join("Alice");
        Player bob = join("Bob");
        // The first use is allowed and starts Alice's cooldown; a second use, even on a block, is
        // cancelled with 30 seconds left.
        assertFalse(cancelled(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, new ItemStack(Material.FISHING_ROD))));
        assertTrue(cancelled(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.FISHING_ROD))));
        assertTrue(received(p, "§7Bitte warte noch §e30 §7Sekunden!"));
        // 300 ticks are 15 seconds; Bob's first use is still free, because each player has their
        // own cooldown.
        ticks(300);
        assertFalse(cancelled(new PlayerInteractEvent(bob, Action.RIGHT_CLICK_AIR, new ItemStack(Material.FISHING_ROD))));
        assertTrue(cancelled(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, new ItemStack(Material.FISHING_ROD))));
        assertTrue(received(p, "§7Bitte warte noch §e15 §7Sekunden!"));
        // The ready message is checked one tick before it appears and again at that tick, so any
        // shift in the timing fails the test.
        ticks(280);
        assertFalse(received(p, "nun wieder nutzen"));
        ticks(1);
        assertTrue(received(p, "§7Du kannst die §cLegendäre Angel §7nun wieder nutzen."));
        assertFalse(received(bob, "nun wieder nutzen"));
        assertFalse(cancelled(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, new ItemStack(Material.FISHING_ROD))));
    }

    @Test
    void aRespawnIsAtTheMapSpawnAndTheKitAndHologramsFollowTenTicksLater() {
        Player p = join("Alice");
        console("move Alice world 1000 30 0");
        p.getInventory().clear();
        p.log.clear();
        // The respawn point is the map spawn at once, while the kit waits exactly ten ticks: the
        // hotbar is empty after 9 and full after 10.
        console("respawn Alice");
        assertEquals("world 1000.5 80.5 0.5 90.0 0.0", p.getLocation().toString());
        ticks(9);
        assertTrue(hotbar(p).isEmpty());
        ticks(1);
        assertEquals(KIT, hotbar(p));
        assertTrue(received(p, "named §8➽ §eTop Kills"));
    }

    @Test
    void aMapChangeSendsPlayersWithDataToTheNewMapAndKicksOneWithout() {
        Player p = join("Alice");
        p.setHealth(5);
        p.getInventory().clear();
        // Setting the map directly moves Alice to Burg's spawn, shows the title and the new
        // scoreboard, heals her from 5 to 20 and gives the kit again.
        call(part("getMapChange"), "setCurrentMap", "Burg");
        assertEquals("world 0.5 100.5 0.5 0.0 0.0", p.getLocation().toString());
        assertTrue(received(p, "title §7Mapwechsel | §8● §dBurg §8●"));
        assertTrue(received(p, "| §dBurg |"));
        assertEquals(20, p.getHealth());
        assertEquals(KIT, hotbar(p));
        assertTrue(received(p, "chat §8[§eKnockBack§8] §7Es wird nun auf der Map §dBurg §7gespielt."));

        // Bob joins by a bare console line and has no PlayerData, so the next change kicks him
        // while Alice still gets the announcement.
        console("join Bob");
        Player bob = Bukkit.getPlayer("Bob");
        call(part("getMapChange"), "setCurrentMap", "Wald");
        assertTrue(received(bob, "kick §cEs ist ein Fehler aufgetreten."));
        assertTrue(received(p, "§7Es wird nun auf der Map §dWald §7gespielt."));
        assertFalse(Bukkit.getOnlinePlayers().contains(bob));
    }

    @Test
    void theRotationCountsDownInTheActionBarAndChangesTheMapAtZero() {
        Player p = join("Alice");
        Object mapChange = part("getMapChange");
        Object before = call(mapChange, "getCurrentMap");
        // Set to 1200 seconds; after 20 ticks, one second, exactly one action-bar line shows
        // 19:59.
        call(mapChange, "setSeconds", 1200);
        p.log.clear();
        ticks(20);
        assertEquals(List.of("actionbar §7Mapwechsel in §e19:59 §7Minuten!"), p.log.stream().filter(line -> line.startsWith("actionbar")).toList());
        // At 0, the next second changes the map to a different one and announces it.
        call(mapChange, "setSeconds", 0);
        ticks(20);
        assertNotEquals(before, call(mapChange, "getCurrentMap"));
        assertTrue(received(p, "§7Es wird nun auf der Map §d" + call(mapChange, "getCurrentMap")));
    }
}
