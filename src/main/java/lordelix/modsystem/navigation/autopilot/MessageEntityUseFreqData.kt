/*
 * Sends a pair of radio frequencies, active then standby, as two int IDs, with a negative ID
 * meaning no frequency. The two-argument constructor turns null into ID -1. The server turns a
 * negative ID back into null on the aircraft's settings entry, and sends no reply. The client
 * instead stores ID 0 and switches the navigation mode OFF.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.modsystem.navigation.ClientNavSetting
import lordelix.modsystem.navigation.EnumNavMode
import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.navsetting.NavSettingCli
import lordelix.util.ParentEntityGetter
import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler
import cpw.mods.fml.common.network.simpleimpl.MessageContext
import cpw.mods.fml.relauncher.Side
import io.netty.buffer.ByteBuf
import net.minecraft.entity.player.EntityPlayerMP

class MessageEntityUseFreqData : IMessage, IMessageHandler<MessageEntityUseFreqData, IMessage> {

    /**
     * These are lateinit, so a message made with the empty constructor and encoded before
     * fromBytes runs would throw on these reads.
     */
    private lateinit var freqActive: FrequencyID
    private lateinit var freqStandby: FrequencyID

    override fun fromBytes(buf: ByteBuf) {
        this.freqActive = FrequencyID(buf.readInt())
        this.freqStandby = FrequencyID(buf.readInt())

    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(this.freqActive.ID)
        buf.writeInt(this.freqStandby.ID)

    }

    override fun onMessage(message: MessageEntityUseFreqData, ctx: MessageContext): IMessage? {
        if(ctx.side == Side.SERVER){
            val player: EntityPlayerMP = ctx.serverHandler.field_147369_b
            // As the other settings do, so a radio tuned before any of them reaches the aircraft.
            AutopilotManager.startAutopilot(ParentEntityGetter.getParent(player), player)
            val apSetting =  AutopilotManager.apSettings[ParentEntityGetter.getParent(player)]

            // Example: active -1 and standby 7 store null and FrequencyID(7). An ID of 0 counts as
            // a real frequency here.
            if(apSetting!=null) apSetting.freqActive = if(message.freqActive.ID<0) null else message.freqActive
            if(apSetting!=null) apSetting.freqStandby = if(message.freqStandby.ID<0) null else message.freqStandby

            return null
        }else{
            // Example: active -1 and standby 7 give active ID 0, standby 7 and nav mode OFF.
            // Either ID being negative is enough to turn navigation off.
            NavSettingCli._navFreqActiveID = (
                if(message.freqActive.ID<0) {
                    ClientNavSetting.navMode = EnumNavMode.OFF
                    FrequencyID(0)}
                else message.freqActive
            )
            NavSettingCli._navFreqStandByID = (
                if(message.freqStandby.ID<0)  {
                    ClientNavSetting.navMode = EnumNavMode.OFF
                    FrequencyID(0)}
                else message.freqStandby
            )
        }
        return null
    }

    constructor(){}
    constructor(
        freqActive:FrequencyID?,
        freqStandby :FrequencyID?
    ){
        // A null argument becomes ID -1, so toBytes always has an int to write.
        this.freqActive = freqActive?: FrequencyID(-1)
        this.freqStandby = freqStandby?: FrequencyID(-1)
    }
}
