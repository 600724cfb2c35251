/*
 * Implements an "ILS" chat command that reads its first argument as a subcommand and changes
 * shared navigation state: the mode in ClientNavSetting and the center position, angle, approach
 * and force flags held by CommandILSManager. Named centers live in CommandILSManager.centerList;
 * register and delete write the whole map through CommandILSDataFileManager right after changing
 * it, while SetPos by name only reads from it. With no arguments the command reports the current
 * mode instead. The completion method offers the subcommand words, then the saved center names for
 * SetPos and DeletePos.
 */
package lordelix.modsystem.navigation.ils

import lordelix.modcore.config.APMConfig
import lordelix.modsystem.apmdatamanager.CommandILSDataFileManager
import lordelix.modsystem.navigation.ClientNavSetting
import lordelix.modsystem.navigation.EnumNavMode
import lordelix.modsystem.navigation.autopilot.AutopilotSettingCli
import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.navsetting.NavSettingCli
import net.minecraft.command.CommandBase
import net.minecraft.command.ICommandSender
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.util.ChatComponentText

class CommandILSCli : CommandBase() {

    override fun func_71517_b(): String {
        return "ILS"
    }

    override fun func_71518_a(sender: ICommandSender): String {
        return "APM-ILS:commandUsage.";
    }

    override fun func_82362_a(): Int {
        return 0;
    }

    /**
     * Compares the exact, case-sensitive first argument against each subcommand in turn. An
     * unrecognised word matches no branch and gets no reply.
     */
    override fun func_71515_b(sender: ICommandSender, args: Array<out String>) {
        // An empty argument array skips all subcommands and falls through to the status report in
        // the final else.
        if (args.size > 0) {
            if ("Engage" == args[0]) {
                ClientNavSetting.navMode = EnumNavMode.Command
                sender.func_145747_a(ChatComponentText("ILS set Engage."))
            } else if ("Disengage" == args[0]) {
                ClientNavSetting.navMode = EnumNavMode.OFF
                sender.func_145747_a(ChatComponentText("ILS set Disengage."))
            } else if ("Approach" == args[0]) {
                CommandILSManager.approaching = true
                ClientNavSetting.navMode = EnumNavMode.Command
                sender.func_145747_a(ChatComponentText("ILS set Enabled, and set Approaching."))
            } else if ("SetNowPos" == args[0]) {
                // The cast throws a ClassCastException when the sender is not an EntityPlayer, so
                // this subcommand and RegisterThisPos only work when a player runs them.
                val player = sender as EntityPlayer
                CommandILSManager.setPosAndAng(player)
                ClientNavSetting.navMode = EnumNavMode.Command
                sender.func_145747_a(
                    ChatComponentText(
                        "ILS set Pos [${CommandILSManager.centerX}, ${CommandILSManager.centerY}, ${CommandILSManager.centerZ} : ${
                            Math.toDegrees(
                                CommandILSManager.ilsAngRad
                            )
                        }]"
                    )
                )
            } else if ("SetPos" == args[0]) {
                if (args.size == 5) {
                    CommandILSManager.setPosAndAng(args[1].toDouble(), args[2].toDouble(), args[3].toDouble(), args[4].toDouble())
                } else if (args.size == 2) {
                    // A name missing from centerList gives null, so nothing changes, yet the reply
                    // below still prints the current center and angle.
                    val center = CommandILSManager.centerList.get(args[1])
                    center?.let {
                        CommandILSManager.setActiveNavData(it, AutopilotSettingCli)
                    }
                }
                // Runs for every SetPos argument count, including counts that set nothing.
                sender.func_145747_a(
                    ChatComponentText(
                        "ILS set Pos [${CommandILSManager.centerX}, ${CommandILSManager.centerY}, ${CommandILSManager.centerZ} : ${
                            Math.toDegrees(
                                CommandILSManager.ilsAngRad
                            )
                        }]"
                    )
                )
            }  else if ("ApproachAng" == args[0]) {
                if (args.size == 2) {
                    // The value is truncated toward zero, so "45.7" becomes 45 and "-3.9" becomes
                    // -3. This branch sends no reply; only a wrong argument count shows the
                    // current angle.
                    APMConfig.setApproachAng(args[1].toDouble().toInt())
                    ClientNavSetting.navMode = EnumNavMode.Command
                } else {
                    sender.func_145747_a(ChatComponentText("ILS Approach Ang set ${CommandILSManager.ilsApproachAngDeg.toInt()} Deg."))
                }
            } else if ("RegisterThisPos" == args[0]) {
                if (args.size == 2) {
                    val player = sender as EntityPlayer
                    // The name is both the map key and the ILSData name, so registering an
                    // existing name replaces that entry. The yaw is shifted by 180 before
                    // rounding, so a yaw of 90 is passed as -90.
                    CommandILSManager.centerList.put(args[1], ILSData(
                        args[1],
                        CommandILSManager.floor_double_05(player.field_70165_t),
                        CommandILSManager.floor_double_05(player.field_70163_u),
                        CommandILSManager.floor_double_05(player.field_70161_v),
                        CommandILSManager.floor_double_15((player.field_70177_z - 180).toDouble()),
                        FrequencyID(-1)
                    ))
                    sender.func_145747_a(ChatComponentText("Register this pos : ${args[1]}"))
                    // Rewrites the full map after each registration so the file matches memory.
                    CommandILSDataFileManager.writeILSData(CommandILSManager.centerList)
                } else {
                    sender.func_145747_a(ChatComponentText(" Not Register this pos."))
                }
            } else if ("DeletePos" == args[0]) {
                if (args.size == 2) {
                    // remove returns null for an unknown name, so the file is only rewritten when
                    // an entry really went away. A wrong argument count does nothing and sends no
                    // reply.
                    if (CommandILSManager.centerList.remove(args[1]) != null) {
                        sender.func_145747_a(ChatComponentText("Delete pos : ${args[1]}"))
                        CommandILSDataFileManager.writeILSData(CommandILSManager.centerList)
                    } else {
                        sender.func_145747_a(ChatComponentText("Not Delete pos."))
                    }

                }
            } else if ("force" == args[0]) {
                if (args.size == 2) {
                    // Kotlin's toBoolean gives true only for "true" in any letter case; every
                    // other word sets false.
                    CommandILSManager.force = args[1].toBoolean()
                }
                // Replies with the flag whether or not it was just changed.
                sender.func_145747_a(ChatComponentText("ILS force ${CommandILSManager.force}."))
            } else if ("?" == args[0]) {
                sender.func_145747_a(ChatComponentText("\u00a72-----APM Command Help-----"))
                sender.func_145747_a(ChatComponentText("/ILS <Engage|Disengage> -> <Engage|Disengage> ILS"))
                sender.func_145747_a(ChatComponentText("/ILS Approach -> Enabled ILS only before touch down."))
                sender.func_145747_a(ChatComponentText("/ILS SetNowPos -> ILS centerPos set to Now Player Pos and YawAng."))
                sender.func_145747_a(ChatComponentText("/ILS SetPos [posName] -> ILS centerPos set to [posName] Pos and YawAng."))
                sender.func_145747_a(ChatComponentText("/ILS ApproachAng [angDeg] -> ILS approach ang set to [angDeg](Degree)."))
                sender.func_145747_a(ChatComponentText("/ILS RegisterThisPos [posName] -> Register now Player Pos with [posName]."))
                sender.func_145747_a(ChatComponentText("/ILS DeletePos [posName] -> Delete registered pos with [posName]."))
            }
        } else {
            // NAV reports the active frequency, Command reports the center and angle in degrees,
            // and any other mode counts as disengaged.
            if (ClientNavSetting.navMode == EnumNavMode.NAV) {
                sender.func_145747_a(ChatComponentText("ILS Engage. Frequency : ${NavSettingCli.navFreqActiveID.freqency}"))
            } else if (ClientNavSetting.navMode == EnumNavMode.Command) {
                sender.func_145747_a(ChatComponentText("ILS Engage. Pos [${CommandILSManager.centerX}, ${CommandILSManager.centerY}, ${CommandILSManager.centerZ} : ${Math.toDegrees(CommandILSManager.ilsAngRad)}]"))
            } else {
                sender.func_145747_a(ChatComponentText("ILS Disengage."))
            }
        }
    }

    override fun func_71516_a(sender: ICommandSender, args: Array<out String>): MutableList<*>? {
        if (args.size == 1) {
            // With one argument typed, candidates come from this fixed list of subcommand words.
            return CommandBase.func_71530_a(args, *arrayOf("Engage", "Disengage", "Approach", "SetNowPos", "SetPos", "ApproachAng", "RegisterThisPos", "DeletePos", "?"));
        } else if(args.size == 2) {
            if("SetPos" == args[0] || "DeletePos" == args[0]) {
                // Saved center names are offered only for the two subcommands that look a name up.
                return CommandBase.func_71530_a(args, *CommandILSManager.centerList.keys.toTypedArray())
            }
        }
        // Returning null gives no candidates for any other argument position.
        return null
    }
}
