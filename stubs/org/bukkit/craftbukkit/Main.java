// Stand-in for running this plug-in here: the server's console. Run in a server folder, it enables every jar of
// plugins/, ticks 20 times a second and takes standard input a line at a time, each the host's part of one thing that a
// player or the world does.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main {

    static final String HELP = "join NAME | NAME /command | /command | op NAME | perm NAME PERMISSION | group NAME GROUP COLOR"
            + " | move NAME WORLD X Y Z | break NAME | rightclick NAME MATERIAL | hunger NAME | rain WORLD | respawn NAME"
            + " | wait TICKS | stop";

    /** The console may do everything. */
    static final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[Console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    private static long waitTicks;

    /**
     * Takes no options and uses the working folder, unlike CraftBukkit's Main, which parses
     * options such as the plug-in folder and starts a Minecraft server.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            try {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        Bukkit.getServer().getPluginManager().loadPlugins(new File("plugins"));
        System.out.println("[Server] Ready: " + HELP);
        reader.start();
        while (true) {
            long start = System.currentTimeMillis();
            while (waitTicks == 0 && !lines.isEmpty()) {
                String line = lines.poll();
                try {
                    handle(line);
                } catch (RuntimeException e) {
                    System.out.println("[Server] An internal error occurred while doing \"" + line + "\"");
                    e.printStackTrace();
                }
            }
            waitTicks = Math.max(0, waitTicks - 1);
            Bukkit.tick();
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
    }

    /** Does one console line; a line it cannot read gets a short answer. */
    public static void handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "":
                    break;
                case "join":
                    Player joined = new CraftPlayer(words[1]);
                    Bukkit.addPlayer(joined);
                    System.out.println("[Server] " + joined.getName() + " joined the game");
                    Bukkit.getServer().getPluginManager().callEvent(new PlayerJoinEvent(joined, joined.getName() + " joined the game"));
                    break;
                case "op":
                    player(words[1]).op = true;
                    break;
                case "perm":
                    player(words[1]).permissions.add(words[2]);
                    break;
                case "group":
                    PermissionManager manager = PermissionsEx.getPermissionManager();
                    manager.getGroup(words[2]).setOption("color", words[3]);
                    manager.getUser(player(words[1]).getUniqueId()).setGroups(manager.getGroup(words[2]));
                    break;
                case "move":
                    player(words[1]).location = new Location(Bukkit.getWorld(words[2]), Double.parseDouble(words[3]),
                            Double.parseDouble(words[4]), Double.parseDouble(words[5]));
                    break;
                case "break":
                    report(new BlockBreakEvent(player(words[1])));
                    break;
                case "rightclick":
                    report(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_AIR, new ItemStack(Material.valueOf(words[2].toUpperCase()))));
                    break;
                case "hunger":
                    report(new FoodLevelChangeEvent(player(words[1])));
                    break;
                case "rain":
                    report(new WeatherChangeEvent(Bukkit.getWorld(words[1])));
                    break;
                case "respawn":
                    Player respawned = player(words[1]);
                    PlayerRespawnEvent respawn = new PlayerRespawnEvent(respawned, respawned.getLocation());
                    Bukkit.getServer().getPluginManager().callEvent(respawn);
                    respawned.teleport(respawn.getRespawnLocation());
                    break;
                case "wait":
                    waitTicks = Long.parseLong(words[1]);
                    break;
                case "stop":
                    Bukkit.getServer().getPluginManager().disablePlugins();
                    System.exit(0);
                    break;
                default:
                    String command = line.trim();
                    CommandSender sender = console;
                    if (!command.startsWith("/")) {
                        sender = player(words[0]);
                        command = command.substring(words[0].length()).trim();
                    }
                    if (!command.startsWith("/")) {
                        throw new IllegalArgumentException("unknown line");
                    }
                    dispatch(sender, command.substring(1));
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("[Server] Cannot do \"" + line + "\" (" + e.getMessage() + "); lines: " + HELP);
        }
    }

    /** Runs a command typed by a player or the console; an unknown one gets the server's answer. */
    private static void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = Bukkit.getServer().getPluginManager().getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], java.util.Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private static Player player(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private static void report(Event event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
        System.out.println("[Server] " + event.getClass().getSimpleName() + (((Cancellable) event).isCancelled() ? " cancelled" : " not cancelled"));
    }
}
