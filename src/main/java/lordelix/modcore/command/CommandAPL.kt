/*
 * Handles the "APL" server command, where the first argument picks a subcommand. APEntity lists or
 * kills EntityAutopilotCarrier entities in the sender's world. EntityTypeNameList and NLT show or
 * edit APMConfig.noneLookType. RadarReset Reset clears radar strip data and pushes empty maps to
 * receivers. Arguments are matched exactly and case-sensitively with ==, and input that matches no
 * branch does nothing and sends no reply.
 */
package lordelix.modcore.command

import lordelix.modcore.config.APMConfig
import lordelix.modsystem.navigation.autopilot.EntityAutopilotCarrier
import lordelix.radar.RadarData
import lordelix.radar.StripData
import lordelix.radar.system.RadarSystemServer
import lordelix.radar.system.syncmessage.RadarNewStripDataSerToCli

import java.util.HashMap

import net.minecraft.command.CommandBase
import net.minecraft.command.ICommandSender
import net.minecraft.util.ChatComponentText

class CommandAPL : CommandBase() {
    override fun func_71517_b(): String {
        return "APL"
    }

    /**
     * These are the subcommand tokens compared against args. "R" and "A" are short aliases for
     * Remove and Add that execution accepts but tab completion never offers.
     */
    private val APEntity = "APEntity"
    private val AllKill = "AllKill"
    private val List = "List"
    private val Kill = "Kill"
    private val NLT = "NLT"
    private val R = "R"
    private val Remove = "Remove"
    private val A = "A"
    private val Add = "Add"
    private val RadarReset = "RadarReset"
    private val Reset = "Reset"
    private val EntityTypeNameList = "EntityTypeNameList"

    override fun func_82362_a(): Int {
        return 2
    }

    override fun func_71515_b(sender: ICommandSender, args: Array<String>) {
        // With no arguments the command answers with its usage.
        if (args.isEmpty()) {
            sender.func_145747_a(ChatComponentText(func_71518_a(sender)))
        } else if (args[0] == APEntity && args.size > 1) {
            // Iterates the list from the sender world's func_72910_y and calls func_70106_y on
            // each EntityAutopilotCarrier. The confirmation is sent even when none was found.
            if (args[1] == AllKill) {
                val list = sender.func_130014_f_().func_72910_y()
                for(obj in list) {
                    if(obj is EntityAutopilotCarrier){
                        obj.func_70106_y()
                    }
                }
                sender.func_145747_a(ChatComponentText( "Auto Pilot Carrier All Killed"))
            } else if (args[1] == List) {
                val list = sender.func_130014_f_().func_72910_y()
                sender.func_145747_a(ChatComponentText( "== Auto Pilot Carrier List =="))
                for(obj in list) {
                    if(obj is EntityAutopilotCarrier) {
                        // Each line shows the entity's func_145782_y value and its three
                        // coordinates truncated toward zero by toInt, so -3.7 prints as -3.
                        sender.func_145747_a(ChatComponentText( "" + obj.func_145782_y() + " : " + obj.field_70165_t.toInt() + ", " + obj.field_70163_u.toInt() + ", " + obj.field_70161_v.toInt() ))
                    }
                }
                sender.func_145747_a(ChatComponentText("== List End =="))

            } else if (args[1] == Kill && args.size > 2) {
                // toInt throws on a non-numeric id, which the game answers as an error; an id that
                // no carrier has kills nothing and says nothing.
                val entityID = args[2].toInt()
                val entity = sender.func_130014_f_().func_73045_a(entityID)
                if(entity is EntityAutopilotCarrier){
                    entity.func_70106_y()
                    sender.func_145747_a(ChatComponentText( "Auto Pilot Carrier ($entityID) Killed"))
                }
            }
        } else if(args[0] == EntityTypeNameList){
            // If noneLookType is null, this subcommand sends nothing at all. Otherwise
            // typeNameList is walked twice, first for names absent from noneLookType and then for
            // names present in it. Names in noneLookType that are missing from typeNameList are
            // never shown.
            if(APMConfig.noneLookType != null) {
                sender.func_145747_a(ChatComponentText("------- EntityTypeNameList -------"))
                sender.func_145747_a(ChatComponentText("## Not Added ##"))
                for (name in RadarSystemServer.typeNameList) {
                    if(!APMConfig.noneLookType!!.contains(name)) {
                        sender.func_145747_a(ChatComponentText(name))
                    }
                }
                sender.func_145747_a(ChatComponentText("## Added To List ##"))
                for (name in RadarSystemServer.typeNameList) {
                    if(APMConfig.noneLookType!!.contains(name)) {
                        sender.func_145747_a(ChatComponentText(name))
                    }
                }
                sender.func_145747_a(ChatComponentText("------- End -------"))
            }
        } else if (args[0] == NLT) {
            // With three or more arguments, args[1] chooses whether args[2] is removed or added,
            // and an unrecognised args[1] sends nothing. With fewer arguments, such as NLT alone,
            // the list is printed instead.
            if(3 <= args.size) {
                if (args[1] == R || args[1] == Remove) {
                    APMConfig.removeNoneLookType(args[2])
                    sender.func_145747_a(ChatComponentText(" APM : Radar Non Lock Type Remove ${args[2]}"))
                } else if (args[1] == A || args[1] == Add) {
                    APMConfig.addNoneLookType(args[2])
                    sender.func_145747_a(ChatComponentText(" APM : Radar Non Lock Type Add ${args[2]}"))
                }
            }
            else if(APMConfig.noneLookType != null){
                sender.func_145747_a(ChatComponentText("-----------------------"))
                sender.func_145747_a(ChatComponentText("APM NonLock Entity Type List"))
                sender.func_145747_a(ChatComponentText("-----------------------"))

                // i counts names from 1, and ", " goes before every name except the first overall.
                // After each sixth name the line is sent and a new builder begins, and the send
                // after the loop flushes the rest. With 13 names, two lines of six go out inside
                // the loop and the thirteenth after it.
                var str = StringBuilder()
                var i = 1
                for(name in APMConfig.noneLookType!!){
                    if(i != 1) {
                        str.append(", ")
                    }
                    str.append(name)

                    if(i % 6 == 0){
                        sender.func_145747_a(ChatComponentText(" " + str))
                        str = StringBuilder()
                    }
                    i++
                }

                sender.func_145747_a(ChatComponentText(" " + str))
                sender.func_145747_a(ChatComponentText("-----------------------"))

            }else{
                sender.func_145747_a(ChatComponentText("APM NonLock Entity Type List Was Not Init"))
            }

        } else if(args[0] == RadarReset && args.size > 1 && args[1] == Reset){
            // Radar stripData Reset api
            RadarSystemServer.resetRadarStripData()
            // After the server-side reset, radar receivers are sent a RadarNewStripDataSerToCli
            // that carries two freshly created empty maps.
            RadarSystemServer.sendMessageToRadarReceivers(RadarNewStripDataSerToCli(HashMap<Int, RadarData>(), HashMap<Int, StripData>()))
        }
    }

    /**
     * With one argument it offers the four top-level subcommands. With two, it offers options only
     * after APEntity or NLT, while EntityTypeNameList and RadarReset get none. Any other count
     * returns null.
     */
    override fun func_71516_a(sender: ICommandSender, vararg arg: String): List<*>? {
        if(arg.size == 1){
            return CommandBase.func_71530_a(arg, *arrayOf(APEntity, NLT, RadarReset, EntityTypeNameList))
        }else if(arg.size == 2){
            if(arg[0] == APEntity) {
                return CommandBase.func_71530_a(arg, *arrayOf(List, Kill, AllKill))
            } else if(arg[0] == NLT){
                return CommandBase.func_71530_a(arg, *arrayOf(Remove, Add))
            }
        }

        return null
    }

    /**
     * This string is returned as-is, and it is also sent to the sender when the command runs with
     * no arguments.
     */
    override fun func_71518_a(sender: ICommandSender): String {
        return "APL:getCommandUsage."
    }

}
