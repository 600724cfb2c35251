// Stand-in for FML 1.7.10's FMLServerStartingEvent: the server is starting; mods add their server commands.
package cpw.mods.fml.common.event;

import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent {
    private final MinecraftServer server;

    public FMLServerStartingEvent(MinecraftServer server) {
        this.server = server;
    }

    public void registerServerCommand(ICommand command) {
        // Only the command's name is mapped here; FML's command handler maps its aliases too.
        server.commands.put(command.func_71517_b(), command);
    }
}
