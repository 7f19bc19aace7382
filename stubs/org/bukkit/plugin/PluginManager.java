// Stand-in for running this plug-in here: loads plug-in jars, hands events to their listeners and holds their commands.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Loads and enables every jar in the folder, each through a class loader of its own that takes
     * the jar's classes and resources before the server's.
     */
    public void loadPlugins(File folder) {
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()) {
                    @Override
                    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                        synchronized (getClassLoadingLock(name)) {
                            Class<?> loaded = findLoadedClass(name);
                            try {
                                return loaded != null ? loaded : findClass(name);
                            } catch (ClassNotFoundException notInJar) {
                                return super.loadClass(name, resolve);
                            }
                        }
                    }

                    @Override
                    public URL getResource(String name) {
                        URL url = findResource(name);
                        return url != null ? url : super.getResource(name);
                    }
                };
                PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
                JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
                description.getCommands().forEach((name, properties) -> commands.put(name,
                        new PluginCommand(plugin, properties == null ? null : (String) properties.get("usage"))));
                plugins.add(plugin);
                System.out.println("[Server] Enabling " + description.getName() + " v" + description.getVersion());
                // Each plug-in is enabled as soon as it loads, in folder order, whereas Bukkit's
                // loadPlugins only loads them and orders them by dependencies, and enabling comes
                // later.
                plugin.setEnabled(true);
            } catch (Exception e) {
                System.out.println("[Server] Could not load " + jar + ": " + e);
                e.printStackTrace();
            }
        }
    }

    /** Disables every plug-in; its listeners and commands go, and its tasks no longer run. */
    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            System.out.println("[Server] Disabling " + plugin.getDescription().getName());
            plugin.setEnabled(false);
            listeners.values().removeIf(plugin::equals);
            commands.values().removeIf(command -> command.plugin == plugin);
        }
        plugins.clear();
    }

    public Plugin getPlugin(String name) {
        return plugins.stream().filter(plugin -> plugin.getDescription().getName().equals(name)).findFirst().orElse(null);
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    /** Hands the event to every @EventHandler method whose parameter takes it, in the order registered. */
    public void callEvent(Event event) {
        for (Listener listener : new ArrayList<>(listeners.keySet())) {
            // Only public methods are seen here, and a handler runs for any event its parameter
            // accepts; Bukkit also takes non-public handlers, binds each to its parameter type's
            // HandlerList and runs them by priority.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        System.out.println("[Server] Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName());
                        e.getCause().printStackTrace();
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
