// Stand-in for Forge 1.7.10's ClientCommandHandler: commands run on the client; a chat line naming one never reaches the server.
package net.minecraftforge.client;

import net.minecraft.command.ICommand;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClientCommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();
    public final Map<String, ICommand> commands = new LinkedHashMap<>();

    public ICommand registerCommand(ICommand command) {
        // No aliases registered, unlike Minecraft's CommandHandler.
        commands.put(command.func_71517_b(), command);
        return command;
    }
}
