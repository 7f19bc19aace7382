// Stand-in for running this plug-in here: an armour stand, which a name above it and invisibility make a line of text.
package net.minecraft.server.v1_8_R3;

public class EntityArmorStand {

    private final int id;
    private double x, y, z;
    private String customName;
    private boolean customNameVisible, invisible;

    public EntityArmorStand(WorldServer world) {
        id = world.nextEntityId();
    }

    public int getId() {
        return id;
    }

    /**
     * Yaw and pitch are dropped here, unlike the server's entity, which keeps them.
     */
    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    @Override
    public String toString() {
        return "#" + id + (invisible ? " invisible" : "") + " armour stand at " + x + " " + y + " " + z
                + (customNameVisible ? " named " + customName : "");
    }
}
