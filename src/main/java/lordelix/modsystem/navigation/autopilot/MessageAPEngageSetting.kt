/*
 * Moves the four engage switches between client and server. On the server, all four are stored on
 * the sender's aircraft, the engage state is re-evaluated, the setting is flagged updated, and the
 * stored values are returned as the reply. On the client, the values go into AutopilotSettingCli's
 * underscore fields, and the update flag tells the panel to refresh.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.util.ParentEntityGetter
import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler
import cpw.mods.fml.common.network.simpleimpl.MessageContext
import cpw.mods.fml.relauncher.Side
import io.netty.buffer.ByteBuf

/**
 * Carries the engage switches (FD, A/T, CMD A, CMD B) both ways. The server stores them, engages or
 * disengages the autopilot to match, and answers with the stored values.
 */
class MessageAPEngageSetting : IMessage, IMessageHandler<MessageAPEngageSetting, IMessage>{

    var fd: Boolean = false
    var autoThrottle: Boolean = false
    var cmdA: Boolean = false
    var cmdB: Boolean = false

    /**
     * The network system needs this no-argument constructor to create the message before fromBytes
     * runs.
     */
    constructor(){}
    constructor(
        fd: Boolean,
        autoThrottle: Boolean,
        cmdA: Boolean,
        cmdB: Boolean
    ){
        this.fd=fd
        this.autoThrottle=autoThrottle
        this.cmdA=cmdA
        this.cmdB=cmdB
    }

    /**
     * Read in the order toBytes writes: fd, autoThrottle, cmdA, cmdB.
     */
    override fun fromBytes(buf: ByteBuf) {
        this.fd= buf.readBoolean()
        this.autoThrottle= buf.readBoolean()
        this.cmdA= buf.readBoolean()
        this.cmdB= buf.readBoolean()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeBoolean(this.fd)
        buf.writeBoolean(this.autoThrottle)
        buf.writeBoolean(this.cmdA)
        buf.writeBoolean(this.cmdB)
    }

    override fun onMessage(message: MessageAPEngageSetting, ctx: MessageContext): IMessage? {
        if(ctx.side == Side.SERVER){
            val pilot = ctx.serverHandler.field_147369_b
            val aircraft =  ParentEntityGetter.getParent(pilot)
            // Called before the lookup. If apSettings still has no entry, nothing is stored and
            // null is returned.
            AutopilotManager.startAutopilot(aircraft, pilot)

            val apSettingEntity = AutopilotManager.apSettings[aircraft]
            if(apSettingEntity!= null){
                apSettingEntity.fd = message.fd
                apSettingEntity.autoThrottle = message.autoThrottle
                apSettingEntity.cmdA = message.cmdA
                apSettingEntity.cmdB = message.cmdB
                // Runs only after all four fields are set, so the engage decision sees the whole
                // new combination and not a partial one.
                apSettingEntity.checkAndManageAPEngage()

                apSettingEntity.update = true

                // Built from the stored values and not from the incoming message, so the client
                // mirror shows what the server now holds.
                return MessageAPEngageSetting(
                    apSettingEntity.fd, apSettingEntity.autoThrottle,
                    apSettingEntity.cmdA, apSettingEntity.cmdB
                )
            }
        }else{
            AutopilotSettingCli._fd = message.fd
            AutopilotSettingCli._autoThrottle = message.autoThrottle
            AutopilotSettingCli._cmdA = message.cmdA
            AutopilotSettingCli._cmdB = message.cmdB
            AutopilotSettingCli.update = true
        }

        return null
    }
}
