// Stand-in for running this plug-in here: a world's server side, where entities are made.
package net.minecraft.server.v1_8_R3;

public class WorldServer {

    private int lastEntityId;

    int nextEntityId() {
        return ++lastEntityId;
    }
}
