// Stand-in for Minecraft 1.7.10's MinecraftServer, as the integrated server: one world, the logged-in players and the
// server commands. A tick handles what the client sent, then ticks the world between the START and END tick events.
package net.minecraft.server;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraft.command.ICommand;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MinecraftServer {
    private static MinecraftServer instance;

    public WorldServer[] field_71305_c = {new WorldServer()}; // worldServers
    public final List<EntityPlayerMP> players = new ArrayList<>();
    public final Map<String, ICommand> commands = new LinkedHashMap<>();

    public MinecraftServer() {
        instance = this;
    }

    /** getServer */
    public static MinecraftServer func_71276_C() {
        return instance;
    }

    /** tick */
    public void func_71217_p() {
        SimpleNetworkWrapper.deliver(SimpleNetworkWrapper.toServer);
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        field_71305_c[0].tick();
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
