/*
 * Integration tests for the five commands. Each test joins players, runs commands through console
 * lines of the form "name /command" and checks the lines each player received. Those lines start
 * with their kind, such as chat, named or inventory. Database rows are inserted directly to set up
 * stats, and await waits for the results of asynchronous queries.
 */
package eu.QuaveTra.knockback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

class CommandIT extends ServerTest {

    /**
     * Must match KnockBack's prefix exactly, preceded by the chat line marker.
     */
    static final String PREFIX = "chat §8[§eKnockBack§8] ";

    @Test
    void kbNeedsTheAdminPermissionThenGivesHelpCommandsAndInfo() {
        Player p = join("Alice");
        console("Alice /kb help");
        // Only the last line is checked, so the message must be the reply to this command.
        assertEquals(PREFIX + "§cDazu hast Du keine Rechte.", p.log.get(p.log.size() - 1));
        console("op Alice");
        console("Alice /kb");
        assertTrue(received(p, PREFIX + " §8- §7/kb fix (§eALL§7, §eSPIELER§7)"));
        // Cleared so that the next check proves /kb help sends the list itself, rather than
        // finding it left over from /kb.
        p.log.clear();
        console("Alice /kb help");
        assertTrue(received(p, PREFIX + " §8- §7/kb reloadholograms"));
        console("Alice /kb commands");
        // The same five names that onEnable binds to executors.
        for (String command : new String[] {"kb", "stats", "maplist", "inv", "reload"}) {
            assertTrue(received(p, PREFIX + " §8- §7/" + command));
        }
        console("Alice /kb info");
        assertTrue(received(p, "§7Name: §cKnockBack") && received(p, "§7Version: §a1.0") && received(p, "§7Author: §aQuaveTra")
                && received(p, "§7Main: eu.QuaveTra.knockback.KnockBack"));
    }

    @Test
    void reloadHologramsRanksTheTopKillersInTheirGroupColour() throws Exception {
        // Bob has 9 kills yesterday and 1 today, and Carl 5 today. In total Bob leads with 10
        // before Carl's 5; today Carl leads with 5 before Bob's 1.
        sql("INSERT INTO stats_knockback VALUES ('" + uuid("Bob") + "', CURDATE() - INTERVAL 1 DAY, 9, 0), ('" + uuid("Bob") + "', CURDATE(), 1, 0), ('"
                + uuid("Carl") + "', CURDATE(), 5, 0)");
        Player bob = join("Bob");
        join("Carl");
        console("group Bob VIP &6");
        bob.log.clear();
        console("/kb reloadholograms");
        await(() -> received(bob, "named §8➽ §eTop Kills"));
        // Bob's group colour §6 sits between the line's §7 and his name.
        assertTrue(received(bob, "named §7§6Bob §7- §e10 §7(§8#1§7)") && received(bob, "named §7Carl §7- §e5 §7(§8#2§7)"));
        assertTrue(received(bob, "named §7Carl §7- §e5 §7(§8#1§7)") && received(bob, "named §7§6Bob §7- §e1 §7(§8#2§7)"));
        // Positions without a player, here 3 to 10, still get a line with a cross.
        assertTrue(received(bob, "named §c✖ §7(§8#3§7)") && received(bob, "named §c✖ §7(§8#10§7)"));
    }

    @Test
    void fixReRunsTheJoinForAllOrOneOnlinePlayer() throws Exception {
        Player p = join("Alice");
        console("group Alice Mod &b");
        p.getInventory().clear();
        // Inserted after the join, so the 6 kills on the scoreboard prove that fix reloads the
        // data from the database.
        sql("INSERT INTO stats_knockback VALUES ('" + uuid("Alice") + "', CURDATE(), 6, 2)");
        console("/kb fix all");
        assertTrue(received(p, PREFIX + "§aEs wurden Fehler von Dir behoben."));
        // The cleared hotbar holds six items again once the rerun join has finished.
        await(() -> hotbar(p).size() == 6 && received(p, "§7Kills§8: | §a6 |"));
        Player admin = join("Admin");
        admin.op = true;
        console("Admin /kb fix Alice");
        // The Mod colour §b shows inside the names; Admin has no group and is shown plain.
        assertTrue(received(admin, "§7Behebe Fehler von §e§bAlice§7...") && received(admin, "§7Die Fehler von §e§bAlice §7wurden behoben."));
        console("Admin /kb fix Admin");
        assertTrue(received(admin, "§7Die Fehler von §eAdmin §7wurden behoben."));
        console("Admin /kb fix Nobody");
        assertTrue(received(admin, PREFIX + "§7Dieser Spieler ist Offline!"));
    }

    @Test
    void statsShowTotalAndDailyKillsDeathsRatioAndPosition() throws Exception {
        // Alice has 5/2 today and 2/1 yesterday, Bob 10 kills yesterday. In total that gives 7
        // kills, 3 deaths, K/D 7/3 shown as 2.33 and position 2 behind Bob. Daily it gives 5 and
        // 2, K/D 2.5 and position 1, since Bob has no row today.
        sql("INSERT INTO stats_knockback VALUES ('" + uuid("Alice") + "', CURDATE(), 5, 2), ('" + uuid("Alice") + "', CURDATE() - INTERVAL 1 DAY, 2, 1), ('"
                + uuid("Bob") + "', CURDATE() - INTERVAL 1 DAY, 10, 0)");
        Player p = join("Alice");
        console("Alice /stats");
        await(() -> received(p, "§7Position: "));
        assertTrue(received(p, "§7Tode: §e3") && received(p, "§7Kills: §a7") && received(p, "§7K/D: §c2.33") && received(p, "§7Position: §e2"));
        p.log.clear();
        console("Alice /stats day");
        await(() -> received(p, "§7Position: "));
        assertTrue(received(p, "§7Deine täglichen Statistiken") && received(p, "§7Tode: §e2") && received(p, "§7Kills: §a5") && received(p, "§7K/D: §c2.5")
                && received(p, "§7Position: §e1"));
        // An extra argument gets the usage line.
        console("Alice /stats day now");
        assertTrue(received(p, "§7Verwende: /stats (§eDAY§7)"));
        // Dora joins by a bare console line and runs /stats at once, before her stats are stored,
        // so she gets the no-stats message.
        console("join Dora");
        console("Dora /stats");
        assertTrue(received(Bukkit.getPlayer("Dora"), "§7Es konnten keine Statistiken zu Dir geladen werden."));
    }

    @Test
    void maplistNamesTheMapsOrSaysThereAreNone() throws Exception {
        Player p = join("Alice");
        console("Alice /maplist");
        assertTrue(received(p, PREFIX + "§7Es gibt folgende Maps:") && received(p, "chat  §8- §7Burg") && received(p, "chat  §8- §7Wald"));
        // An empty locations.yml leaves no maps after the reload.
        Files.writeString(Path.of("plugins/KnockBack/locations.yml"), "");
        Bukkit.reload();
        console("join Bob");
        console("Bob /maplist");
        assertTrue(received(Bukkit.getPlayer("Bob"), PREFIX + "§7Es gibt keine Maps."));
    }

    @Test
    void invOpensTheKitInTheSlotsOfThePlayerOnlyAtSpawn() {
        Player p = join("Alice");
        // At y 74 the command is refused as away from spawn; at y 80, the map spawn's height, the
        // sorting inventory opens.
        console("move Alice world 1000 74 0");
        console("Alice /inv");
        assertTrue(received(p, "§7Du kannst dein §eInventar §7nur am §eSpawn §7sortieren."));
        console("move Alice world 1000 80 0");
        console("Alice /inv");
        String inventory = p.log.get(p.log.size() - 1);
        // A new player's stick sits in slot 0, and every other kit item sits in its GameIT.KIT
        // slot.
        assertTrue(inventory.startsWith("inventory §cInventar §8» §7Sortierung {0=STICK"), inventory);
        GameIT.KIT.forEach((slot, item) -> assertTrue(inventory.contains(slot + "=" + item), inventory));
    }

    @Test
    void reloadNeedsItsPermissionThenEnablesThePluginAgain() {
        Player p = join("Alice");
        // Kept to show that the reload replaces the plugin object rather than enabling the same
        // one again.
        Plugin before = Bukkit.getServer().getPluginManager().getPlugin("KnockBack");
        console("Alice /reload");
        assertTrue(received(p, "chat Du stinkst!"));
        console("perm Alice system.reload");
        console("Alice /reload");
        assertTrue(received(p, "chat §cDer Server wird reloadet!"));
        Plugin after = Bukkit.getServer().getPluginManager().getPlugin("KnockBack");
        assertNotSame(before, after);
        assertTrue(after.isEnabled());
        assertFalse(before.isEnabled());
    }
}
