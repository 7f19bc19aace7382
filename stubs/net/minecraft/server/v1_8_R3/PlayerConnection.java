// Stand-in for running this plug-in here: a player's connection; each packet sent is what the player receives.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {

    private final Player player;

    public PlayerConnection(Player player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        player.receive(packet.toString());
    }
}
