// Stand-in for Minecraft 1.7.10's NetHandlerPlayServer: the server's end of one player's connection.
package net.minecraft.network;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {
    public final EntityPlayerMP field_147369_b; // playerEntity

    public NetHandlerPlayServer(EntityPlayerMP player) {
        field_147369_b = player;
        player.field_71135_a = this;
    }

    /** setPlayerLocation: the server moves the player, and the client player is moved there too */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        field_147369_b.func_70012_b(x, y, z, yaw, pitch);
        // The client player is moved directly here. Minecraft sends a position packet instead.
        if (Minecraft.func_71410_x().field_71439_g != null) Minecraft.func_71410_x().field_71439_g.func_70012_b(x, y, z, yaw, pitch);
    }
}
