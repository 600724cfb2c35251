// Stand-in for Minecraft 1.7.10's EntityClientPlayerMP: the client's player; chat reaching it is what the user sees.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayer {
    public EntityClientPlayerMP(World world) {
        super(world);
    }

    @Override
    public void func_145747_a(IChatComponent message) {
        Minecraft.func_71410_x().printChatMessage(message);
    }

    /** closeScreen: the screen closes */
    @Override
    public void func_71053_j() {
        // Sends no close-window packet to the server, unlike Minecraft.
        super.func_71053_j();
        Minecraft.func_71410_x().func_147108_a(null);
    }
}
