/*
 * Base for integration tests that run the server classes inside the test's own JVM: console lines
 * go straight to Main.handle, and time moves only when await or ticks calls Bukkit.tick. Before
 * each test, startPlugin clears players, files and tables and reloads the plug-in. Tests then act
 * through console and join, and check results with hotbar, received, the shared connection, or
 * part and call.
 */
package eu.QuaveTra.knockback;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the packaged jar in the stand-in server (working folder target/it) against MariaDB. Each
 * test starts with the example maps, empty tables and a freshly enabled plug-in. The plug-in's own
 * classes live in the jar's class loader, so its parts are reached by reflection.
 */
abstract class ServerTest {

    /**
     * Opened once when the class loads and shared by every test; a failure to connect surfaces as
     * ExceptionInInitializerError, so no test in the class can run.
     */
    static final Connection db = connect();

    static Connection connect() {
        try {
            return DriverManager.getConnection("jdbc:mysql://localhost:3306/knockback", "knockback", "knockback");
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @BeforeEach
    void startPlugin() throws Exception {
        // getOnlinePlayers hands out the live values of the server's player map, so they are
        // copied before any player is kicked.
        new ArrayList<>(Bukkit.getOnlinePlayers()).forEach(p -> p.kickPlayer("Test"));
        Files.createDirectories(Path.of("plugins/KnockBack"));
        Files.copy(Path.of("../KnockBack.jar"), Path.of("plugins/KnockBack.jar"), StandardCopyOption.REPLACE_EXISTING);
        // Paths are relative to the working folder; REPLACE_EXISTING overwrites a locations.yml
        // that an earlier test changed through the setters.
        Files.copy(Path.of("../../example/locations.yml"), Path.of("plugins/KnockBack/locations.yml"), StandardCopyOption.REPLACE_EXISTING);
        for (String table : new String[] {"inventory_knockback", "unlocked_knockback", "stats_knockback"}) {
            try {
                // Errors are swallowed because on a first run the plug-in has not made its tables
                // yet; any other SQL failure is ignored too.
                sql("DELETE FROM " + table);
            } catch (SQLException tableNotMadeYet) {
            }
        }
        Bukkit.reload();
        Object locations = part("getLocationManager");
        // Enabling counts as done once both top-kill maps are non-empty; otherwise await fails the
        // test after 500 ticks.
        await(() -> !((Map<?, ?>) call(locations, "getTopKills")).isEmpty() && !((Map<?, ?>) call(locations, "getTopKillsDaily")).isEmpty());
    }

    static void sql(String statement) throws SQLException {
        db.createStatement().executeUpdate(statement);
    }

    static String uuid(String name) {
        return new Player(name).getUniqueId().toString();
    }

    /** A console line: a player joins or acts, or the console types a command. */
    static void console(String line) {
        Main.handle(line);
    }

    static Player join(String name) {
        console("join " + name);
        Player player = Bukkit.getPlayer(name);
        // Six filled hotbar slots mark the join as handled by the plug-in.
        await(() -> hotbar(player).size() == 6);
        return player;
    }

    static Map<Integer, Material> hotbar(Player player) {
        Map<Integer, Material> hotbar = new TreeMap<>();
        // Only slots 0 to 8 are read and empty ones are left out, so size counts filled slots;
        // TreeMap keeps them in slot order for comparing and printing.
        for (int slot = 0; slot < 9; slot++) {
            if (player.getInventory().getItem(slot) != null) {
                hotbar.put(slot, player.getInventory().getItem(slot).getType());
            }
        }
        return hotbar;
    }

    static boolean received(Player player, String text) {
        // Any logged line containing the text counts, earlier ones included.
        return player.log.stream().anyMatch(line -> line.contains(text));
    }

    /** Ticks the server until the condition holds; queries need a few ticks to come back. */
    static void await(BooleanSupplier condition) {
        // The condition is checked before each tick, so one already true costs no tick; there are
        // at most 500 rounds of one tick and a 10 ms sleep.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ticks(1);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // With the flag set again, each later sleep throws at once, so the remaining
                // rounds tick without pausing.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean(), "timed out");
    }

    static void ticks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            Bukkit.tick();
        }
    }

    static Object part(String getter) {
        return call(Bukkit.getServer().getPluginManager().getPlugin("KnockBack"), getter);
    }

    static Object call(Object target, String method, Object... args) {
        try {
            // The first public method with that name and argument count wins; types are not
            // compared, so among overloads with the same count the pick follows the unspecified
            // order of getMethods.
            for (Method candidate : target.getClass().getMethods()) {
                if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
                    // Arguments of the wrong type make invoke throw IllegalArgumentException,
                    // which passes through as is; an exception from the method itself arrives as
                    // InvocationTargetException inside IllegalStateException.
                    return candidate.invoke(target, args);
                }
            }
            throw new NoSuchMethodException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
