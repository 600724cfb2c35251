/*
 * Carries ATC-type changes and strip add/delete requests for an ArtsDisplayTile as a small packet
 * made of an entity ID, an operation code and a string. The companion factories build the message,
 * write and read serialize it, and onMessage runs on whichever side receives it. On the server,
 * ATC and delete requests are applied to RadarSystemServer and then rebroadcast to every client
 * using the same factories. On the client, those echoes update RadarSystemClient and the open
 * ArtsDisplayGui. Add requests are handled only on the server, and this handler does not
 * rebroadcast them.
 */
package lordelix.radar.artsdisplay

import lordelix.modcore.PacketHandlerAPM
import lordelix.radar.ATCType
import lordelix.radar.RadarData
import lordelix.radar.StripData
import lordelix.radar.StripDataType
import lordelix.radar.system.RadarSystemClient
import lordelix.radar.system.RadarSystemServer
import lordelix.util.TileEntityMessage
import lordelix.util.guiScreen

import cpw.mods.fml.common.network.ByteBufUtils
import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler
import cpw.mods.fml.common.network.simpleimpl.MessageContext
import cpw.mods.fml.relauncher.Side

import io.netty.buffer.ByteBuf

class ArtsDisplayDataSync : TileEntityMessage {

    /**
     * ID of the radar or strip entity the operation targets, not of the tile itself.
     */
    private var entityID: Int = 0
    /**
     * One of typeATC, typeAddStrip or typeDelStrip; any other value falls through the when block
     * and does nothing.
     */
    private var dataType: Int = 0
    /**
     * Holds the ATCType name for typeATC and is empty for the other operations.
     */
    private var strObj: String = ""

    @Deprecated("", level = DeprecationLevel.HIDDEN)
    constructor() : super()

    companion object : IMessageHandler<ArtsDisplayDataSync, IMessage?> {

        private const val typeATC = 1
        private const val typeAddStrip = 2
        private const val typeDelStrip = 3

        // Picks the client or server registry by ctx.side, so the same branch code works on both
        // sides.
        private fun getStrip(entityID: Int, ctx: MessageContext): StripData? = if (ctx.side.isClient) {
            RadarSystemClient.getStripData(entityID)
        } else {
            RadarSystemServer.getStripData(entityID)
        }

        private fun getRadarData(entityID: Int, ctx: MessageContext): RadarData? = if (ctx.side.isClient) {
            RadarSystemClient.getRadarData(entityID)
        } else {
            RadarSystemServer.getRadarData(entityID)
        }

        override fun onMessage(message: ArtsDisplayDataSync, ctx: MessageContext): IMessage? {
            val tile = message.getTileEntity(ctx)
            if (tile is ArtsDisplayTile) {
                // サーバーサイドとクライアントサイドで処理を分けている
                var shareMessage: IMessage? = null
                when (message.dataType) {
                    typeATC -> {
                        // A name that matches no ATCType constant aborts the handler before
                        // anything is changed.
                        val atcType = ATCType.values().firstOrNull { it.name == message.strObj } ?: return null
                        val stripData = getStrip(message.entityID, ctx)
                        // The strip data and the radar data are each updated only if they exist.
                        stripData?.atcType = atcType
                        val radarData = getRadarData(message.entityID, ctx)
                        radarData?.atcType = atcType
                        if (ctx.side.isServer) {
                            // The server builds an echo with the same entity and type, which is
                            // broadcast at the end.
                            shareMessage = syncATCType(tile, message.entityID, atcType)
                        } else {
                            // Flags only AtcType as changed and resyncs just this entity; if the
                            // open screen is not an ArtsDisplayGui, nothing is refreshed.
                            stripData?.updatedList?.add(StripDataType.AtcType)
                            val guiScreen = ctx.guiScreen
                            (guiScreen as? ArtsDisplayGui)?.stripListGui?.syncByEntityIDs(setOf(message.entityID))
                        }
                    }
                    typeAddStrip -> {
                        if (ctx.side.isServer) {
                            // Only the server creates the strip, and only when radar data exists
                            // for the entity.
                            getRadarData(message.entityID, ctx)?.let {
                                RadarSystemServer.makeAndAddStripData(message.entityID, it)
                            }
                        }
                    }
                    typeDelStrip -> {
                        getStrip(message.entityID, ctx)?.let {
                            if (ctx.side.isServer) {
                                RadarSystemServer.delStripData(it)
                                shareMessage = syncDelStrip(tile, message.entityID)
                            } else {
                                // The client applies the server's echo locally.
                                RadarSystemClient.deleteStripSerToCli(listOf(message.entityID))
                            }
                        }
                    }
                }
                // Broadcasts only from the server, and only when a branch set shareMessage, which
                // means an ATC change or an existing strip being deleted.
                if (ctx.side == Side.SERVER && shareMessage != null) {
                    PacketHandlerAPM.sendPacketAll(shareMessage as IMessage)
                }
            }
            // Never replies directly; clients receive changes only through the broadcast.
            return null
        }

        fun syncATCType(tile: ArtsDisplayTile, entityID: Int, atcType: ATCType): ArtsDisplayDataSync {
            return ArtsDisplayDataSync(tile, entityID, typeATC, atcType.name)
        }

        fun syncAddStrip(tile: ArtsDisplayTile, entityID: Int): ArtsDisplayDataSync {
            return ArtsDisplayDataSync(tile, entityID, typeAddStrip, "")
        }

        fun syncDelStrip(tile: ArtsDisplayTile, entityID: Int): ArtsDisplayDataSync {
            return ArtsDisplayDataSync(tile, entityID, typeDelStrip, "")
        }

    }

    /**
     * The field order here must match read(): entityID, then dataType, then strObj.
     */
    override fun write(buf: ByteBuf) {
        buf.writeInt(entityID)
        buf.writeInt(dataType)
        ByteBufUtils.writeUTF8String(buf, strObj)
    }

    override fun read(buf: ByteBuf) {
        entityID = buf.readInt()
        dataType = buf.readInt()
        strObj = ByteBufUtils.readUTF8String(buf)
    }

    /**
     * Private so that messages come from the factories, which keep dataType and strObj consistent.
     */
    private constructor(
        tile: ArtsDisplayTile,
        entityID: Int,
        dataType: Int,
        strObj: String,
    ) : super(tile) {
        this.entityID = entityID
        this.dataType = dataType
        this.strObj = strObj
    }

}
