/*
 * Moves the two VOR/LOC course values between client and server. On the server, the sender's
 * aircraft comes from ParentEntityGetter and the autopilot is started for it. The courses are
 * stored and flagged updated, and the reply carries them back. On the client, the received courses
 * go into AutopilotSettingCli's underscore fields, and its update flag is raised.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.util.ParentEntityGetter
import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler
import cpw.mods.fml.common.network.simpleimpl.MessageContext
import cpw.mods.fml.relauncher.Side
import io.netty.buffer.ByteBuf

/**
 * Carries the VOR/LOC courses A and B both ways. The server stores them and answers with the
 * stored values.
 */
class MessageAPCourseSetting : IMessage, IMessageHandler<MessageAPCourseSetting, IMessage>{

    var courseA: Int = 360
    var courseB: Int = 360

    /**
     * The network system builds the message with this no-argument constructor before fromBytes
     * fills it.
     */
    constructor(){}
    constructor(
        courseA: Int,
        courseB: Int
    ){
        this.courseA=courseA
        this.courseB=courseB
    }

    /**
     * Course A is read before course B, matching the write order in toBytes.
     */
    override fun fromBytes(buf: ByteBuf) {
        this.courseA= buf.readInt()
        this.courseB= buf.readInt()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(this.courseA)
        buf.writeInt(this.courseB)
    }

    override fun onMessage(message: MessageAPCourseSetting, ctx: MessageContext): IMessage? {
        if(ctx.side == Side.SERVER){
            val pilot = ctx.serverHandler.field_147369_b
            val aircraft =  ParentEntityGetter.getParent(pilot)
            // Called before the lookup. If the lookup still gives null, nothing is stored and no
            // reply is sent.
            AutopilotManager.startAutopilot(aircraft, pilot)

            val apSettingEntity = AutopilotManager.apSettings[aircraft]
            if(apSettingEntity!= null){
                apSettingEntity.courseA = message.courseA
                apSettingEntity.courseB = message.courseB

                apSettingEntity.update = true

                return MessageAPCourseSetting(apSettingEntity.courseA, apSettingEntity.courseB)
            }
        }else{
            AutopilotSettingCli._courseA = message.courseA
            AutopilotSettingCli._courseB = message.courseB
            AutopilotSettingCli.update = true
        }

        return null
    }
}
