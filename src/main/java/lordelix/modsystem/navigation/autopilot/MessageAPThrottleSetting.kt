/*
 * Carries the autopilot's throttle mode and ias value as two ints, mode code first. The server
 * applies them to the sender's aircraft settings, raises the entry's update flag and returns the
 * stored pair as the reply. The client copies them into AutopilotSettingCli and raises its own
 * update flag.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.util.ParentEntityGetter
import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler
import cpw.mods.fml.common.network.simpleimpl.MessageContext
import cpw.mods.fml.relauncher.Side
import io.netty.buffer.ByteBuf

class MessageAPThrottleSetting : IMessage, IMessageHandler<MessageAPThrottleSetting, IMessage>{

    var throttleMode: EnumEngageThrottleMode =EnumEngageThrottleMode.NON
    var ias : Int = 2

    constructor(){}
    constructor(
        throttleMode:EnumEngageThrottleMode,
        ias :Int
    ){
        this.throttleMode=throttleMode
        this.ias=ias
    }

    /**
     * Both fields are read back in the order toBytes writes them. The defaults NON and 2 apply
     * only to a message built with the empty constructor and not yet decoded.
     */
    override fun fromBytes(buf: ByteBuf) {
        this.throttleMode= EnumEngageThrottleMode.getFromMode(buf.readInt())
        this.ias= buf.readInt()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(this.throttleMode.mode)
        buf.writeInt(this.ias)
    }

    override fun onMessage(message: MessageAPThrottleSetting, ctx: MessageContext): IMessage? {
        if(ctx.side == Side.SERVER){
            val pilot = ctx.serverHandler.field_147369_b
            val aircraft =  ParentEntityGetter.getParent(pilot)
            AutopilotManager.startAutopilot(aircraft, pilot)


            val apSettingEntity = AutopilotManager.apSettings[aircraft]
            if(apSettingEntity!= null){
                apSettingEntity.throttleMode = message.throttleMode
                apSettingEntity.ias = message.ias

                // This is set only when an entry exists. Without one the handler falls through and
                // returns null, so no reply reaches the client.
                apSettingEntity.update = true

                return MessageAPThrottleSetting(apSettingEntity.throttleMode, apSettingEntity.ias)
            }
        }else{
            AutopilotSettingCli._throttleMode = message.throttleMode
            AutopilotSettingCli._ias = message.ias
            AutopilotSettingCli.update = true
        }

        return null
    }
}
