/*
 * Carries the autopilot's pitch mode and target altitude as two ints, mode code first. The server
 * applies them to the sender's aircraft settings and returns the stored values as the reply. The
 * client copies them into AutopilotSettingCli. Both sides raise an update flag after writing the
 * values.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.util.ParentEntityGetter
import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler
import cpw.mods.fml.common.network.simpleimpl.MessageContext
import cpw.mods.fml.relauncher.Side
import io.netty.buffer.ByteBuf

class MessageAPPitchSetting : IMessage, IMessageHandler<MessageAPPitchSetting, IMessage>{

    var pitchMode: EnumPitchMode =EnumPitchMode.ALTHOLD
    var altitude : Int = 150

    /**
     * FML builds the message with this empty constructor and then calls fromBytes, so the defaults
     * above are overwritten on decode.
     */
    constructor(){}
    constructor(
        mode:EnumPitchMode,
        altitude :Int
    ){
        this.pitchMode=mode
        this.altitude=altitude
    }

    override fun fromBytes(buf: ByteBuf) {
        this.pitchMode= EnumPitchMode.getFromMode(buf.readInt())
        this.altitude= buf.readInt()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(this.pitchMode.mode)
        buf.writeInt(this.altitude)
    }

    override fun onMessage(message: MessageAPPitchSetting, ctx: MessageContext): IMessage? {
        if(ctx.side == Side.SERVER){
            val pilot = ctx.serverHandler.field_147369_b
            val aircraft =  ParentEntityGetter.getParent(pilot)
            AutopilotManager.startAutopilot(aircraft, pilot)


            // This lookup comes only after startAutopilot. If the aircraft still has no entry,
            // nothing is stored and the handler returns null, so no reply is sent.
            val apSettingEntity = AutopilotManager.apSettings[aircraft]
            if(apSettingEntity!= null){
                apSettingEntity.pitchMode = message.pitchMode
                apSettingEntity.altitudeActive = message.altitude

                apSettingEntity.update = true

                // The reply is built from the settings entry, not from the incoming message.
                return MessageAPPitchSetting(apSettingEntity.pitchMode, apSettingEntity.altitudeActive)
            }
        }else{
            AutopilotSettingCli._pitchMode = message.pitchMode
            AutopilotSettingCli._altitudeActive = message.altitude
            AutopilotSettingCli.update = true
        }

        return null
    }
}
