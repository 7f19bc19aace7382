// Stand-in for running this plug-in here: a packet to a player; its text is what the player sees of it.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
