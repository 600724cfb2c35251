/*
 * Carries the autopilot's lateral settings as four ints in a fixed order: roll mode code, bank
 * mode code, active heading, ready heading. The server applies all four to the sender's aircraft
 * entry and replies with the stored values, so the client gets back what the server now holds. The
 * client writes the received values into AutopilotSettingCli and sets its update flag.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.util.ParentEntityGetter
import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler
import cpw.mods.fml.common.network.simpleimpl.MessageContext
import cpw.mods.fml.relauncher.Side
import io.netty.buffer.ByteBuf

class MessageAPRollSetting : IMessage, IMessageHandler<MessageAPRollSetting, IMessage>{

    var rollMode: EnumRollMode =EnumRollMode.HDGSEL
    var bankMode : EnumHedingBank = EnumHedingBank.A_20
    var headingActive:Int = 0
    var headingReady :Int = 0

    constructor(){}
    constructor(
        mode:EnumRollMode,
        bankMode :EnumHedingBank,
        hedingActive: Int,
        headingReady :Int
    ){
        this.rollMode=mode
        this.bankMode=bankMode
        this.headingActive=hedingActive
        this.headingReady=headingReady
    }

    /**
     * Reads must follow the exact order toBytes writes. The two headings are plain ints, so
     * swapping those reads would silently put each value into the other field.
     */
    override fun fromBytes(buf: ByteBuf) {
        this.rollMode= EnumRollMode.getFromMode(buf.readInt())
        this.bankMode= EnumHedingBank.getFromMode(buf.readInt())
        this.headingActive= buf.readInt()
        this.headingReady= buf.readInt()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(this.rollMode.mode)
        buf.writeInt(this.bankMode.mode)
        buf.writeInt(this.headingActive)
        buf.writeInt(this.headingReady)
    }

    override fun onMessage(message: MessageAPRollSetting, ctx: MessageContext): IMessage? {
        if(ctx.side == Side.SERVER){
            val pilot = ctx.serverHandler.field_147369_b
            val aircraft =  ParentEntityGetter.getParent(pilot)
            // startAutopilot runs before the lookup. A null entry afterwards skips both the update
            // and the reply.
            AutopilotManager.startAutopilot(aircraft, pilot)

            val apSettingEntity = AutopilotManager.apSettings[aircraft]
            if(apSettingEntity!= null){
                apSettingEntity.rollMode = message.rollMode
                apSettingEntity.bankMode = message.bankMode
                apSettingEntity.headingActive = message.headingActive
                apSettingEntity.headingReady = message.headingReady

                apSettingEntity.update = true

                // The reply echoes the entry's values rather than the incoming message's.
                return MessageAPRollSetting(
                    apSettingEntity.rollMode, apSettingEntity.bankMode,
                    apSettingEntity.headingActive,  apSettingEntity.headingReady
                )
            }
        }else{
            // The client side only stores values and raises the flag, and it returns null.
            AutopilotSettingCli._rollMode = message.rollMode
            AutopilotSettingCli._bankMode = message.bankMode
            AutopilotSettingCli._headingActive = message.headingActive
            // headingReady has no backing field; it is a plain property, so this sends nothing either.
            AutopilotSettingCli.headingReady = message.headingReady

            AutopilotSettingCli.update =true
        }

        return null
    }
}
