/*
 * Defines a command that is also named "APL". It checks for the argument forms Add or A followed
 * by Here, and Remove or R on its own. Tab completion offers Add, Remove and List first, then a
 * second word depending on the first.
 */
package lordelix.modcore.command

import net.minecraft.command.CommandBase
import net.minecraft.command.ICommandSender
import net.minecraft.entity.player.EntityPlayer

class CommandAPLFix : CommandBase() {
    override fun func_71517_b(): String {
        return "APL"
    }

    private val A = "A"
    private val Add = "Add"
    private val Here = "Here"
    private val R = "R"
    private val Remove = "Remove"
    private val List = "List"


    override fun func_82362_a(): Int {
        return 2
    }

    override fun func_71515_b(sender: ICommandSender, args: Array<String>) {
        // The safe cast yields null for a sender that is not an EntityPlayer, so the Here branch
        // is then skipped.
        val ep = sender as? EntityPlayer
        if (args.size > 1 && (args[0] == A || args[0] == Add)) {
            if(args[1] == Here && ep != null) {
                val x = ep.field_70165_t
            }
        } else if (args.size == 1 && (args[0] == R || args[0] == Remove)) {
        }
    }

    /**
     * The aliases A and R are accepted in the second-position check but are not offered as
     * first-word candidates. After Remove or R, the second-word candidates are Remove and Add.
     */
    override fun func_71516_a(sender: ICommandSender, vararg arg: String): List<*>? {
        if(arg.size == 1){
            return CommandBase.func_71530_a(arg, *arrayOf(Add, Remove, List))
        }else if(arg.size == 2){
            if(arg[0] == Add || arg[0] == A) {
                return CommandBase.func_71530_a(arg, *arrayOf(Here))
            } else if(arg[0] == Remove || arg[0] == R){
                return CommandBase.func_71530_a(arg, *arrayOf(Remove, Add))
            }
        }

        return null
    }

    override fun func_71518_a(sender: ICommandSender): String {
        return "APLFix:getCommandUsage."
    }


}
