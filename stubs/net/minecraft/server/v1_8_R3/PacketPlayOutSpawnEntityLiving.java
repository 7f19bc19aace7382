// Stand-in for running this plug-in here: shows an entity to a player.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutSpawnEntityLiving implements Packet {

    private final String entity;

    public PacketPlayOutSpawnEntityLiving(EntityArmorStand entity) {
        this.entity = entity.toString();
    }

    @Override
    public String toString() {
        return "spawn " + entity;
    }
}
