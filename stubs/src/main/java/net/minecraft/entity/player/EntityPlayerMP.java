// Stand-in for Minecraft 1.7.10's EntityPlayerMP: the server's player; its chat and screen changes go to the client.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IChatComponent;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a; // playerNetServerHandler

    public EntityPlayerMP(World world) {
        super(world);
        new NetHandlerPlayServer(this);
    }

    @Override
    public void func_145747_a(IChatComponent message) {
        Minecraft mc = Minecraft.func_71410_x();
        // The message is dropped when there is no client player. Minecraft sends a chat packet
        // instead.
        if (mc.field_71439_g != null) mc.field_71439_g.func_145747_a(message);
    }

    /** closeScreen: the container closes and so does the client's screen */
    @Override
    public void func_71053_j() {
        super.func_71053_j();
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71462_r != null) mc.func_147108_a(null);
    }
}
