// Stand-in for running this plug-in here: the server's own world.
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.World;

public class CraftWorld extends World {

    /**
     * The world is built from a name and makes its own handle, while CraftBukkit's CraftWorld
     * wraps a WorldServer it is handed.
     */
    private final WorldServer handle = new WorldServer();

    public CraftWorld(String name) {
        super(name);
    }

    public WorldServer getHandle() {
        return handle;
    }
}
