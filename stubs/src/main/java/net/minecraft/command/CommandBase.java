// Stand-in for Minecraft 1.7.10's CommandBase: the base of commands, with the tab-completion helper.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandBase implements ICommand {
    /** getRequiredPermissionLevel */
    public int func_82362_a() {
        return 4;
    }

    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        return null;
    }

    /** getListOfStringsMatchingLastWord: the words that start with the last argument */
    public static List func_71530_a(String[] args, String... possibilities) {
        String last = args[args.length - 1];
        List<String> matching = new ArrayList<>();
        for (String p : possibilities) {
            if (p.regionMatches(true, 0, last, 0, last.length())) matching.add(p);
        }
        return matching;
    }
}
