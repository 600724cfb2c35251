// Stand-in for Minecraft 1.7.10's ICommandSender: who runs a command and gets its chat answers.
package net.minecraft.command;

import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public interface ICommandSender {
    /** addChatMessage */
    void func_145747_a(IChatComponent message);

    /** getEntityWorld */
    World func_130014_f_();
}
