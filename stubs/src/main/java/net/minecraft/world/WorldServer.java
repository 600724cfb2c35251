// Stand-in for Minecraft 1.7.10's WorldServer: the server's world.
package net.minecraft.world;

public class WorldServer extends World {
    public WorldServer() {
        super(false);
    }
}
