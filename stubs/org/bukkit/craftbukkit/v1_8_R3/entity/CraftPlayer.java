// Stand-in for running this plug-in here: the server's own player, with its network side.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

    /**
     * The player builds its own handle, while CraftBukkit's CraftPlayer is given the server and an
     * existing EntityPlayer.
     */
    private final EntityPlayer handle = new EntityPlayer(this);

    public CraftPlayer(String name) {
        super(name);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
