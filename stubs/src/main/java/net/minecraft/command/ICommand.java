// Stand-in for Minecraft 1.7.10's ICommand: a chat command.
package net.minecraft.command;

import java.util.List;

public interface ICommand {
    /** getCommandName */
    String func_71517_b();

    /** getCommandUsage */
    String func_71518_a(ICommandSender sender);

    /** processCommand */
    void func_71515_b(ICommandSender sender, String[] args);

    /** addTabCompletionOptions */
    List func_71516_a(ICommandSender sender, String[] args);
}
