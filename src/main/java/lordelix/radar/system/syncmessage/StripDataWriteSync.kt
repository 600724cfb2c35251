/*
 * Sends one edited field of one flight strip, named by entity ID, as a type tag plus a string
 * value, and applies it on the side that receives it. The companion factories turn each value into
 * a string, and typeFunc turns it back into the field's type when the message is handled. The
 * server applies the change to its own copy and then relays the same message through
 * RadarSystemServer. A client applies it, marks the field as updated and refreshes an open
 * ArtsDisplayGui strip list.
 */
package lordelix.radar.system.syncmessage

import lordelix.radar.ATCType
import lordelix.radar.StripData
import lordelix.radar.StripDataType
import lordelix.radar.artsdisplay.ArtsDisplayGui
import lordelix.radar.system.RadarSystemClient
import lordelix.radar.system.RadarSystemServer
import lordelix.util.guiScreen
import cpw.mods.fml.common.network.ByteBufUtils
import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler
import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf

/**
 * One class is both the payload and its handler; onMessage reads only the received message's
 * fields, never its own.
 */
class StripDataWriteSync: IMessage, IMessageHandler<StripDataWriteSync, IMessage>{

    var entityID: Int = 0
    lateinit var dataType: StripDataType
    /**
     * Every value is held as text, numbers included, so one wire format covers all field types.
     */
    private lateinit var strObj: String

    constructor()

    /**
     * Private, so messages are built only through the companion factories, which pair each type
     * with a matching value.
     */
    private constructor(entityID: Int, type: StripDataType, strObj: String){
        this.entityID = entityID
        this.dataType = type
        this.strObj = strObj
    }

    override fun toBytes(buf: ByteBuf) {
        buf.run {
            writeInt(entityID)
            writeInt(dataType.id)
            ByteBufUtils.writeUTF8String(this, strObj)
        }
    }

    /**
     * Reads the fields in the order toBytes wrote them: entity ID, type id, then the UTF-8 string.
     */
    override fun fromBytes(buf: ByteBuf) {
        buf.run {
            entityID = readInt()
            dataType = StripDataType.getType(readInt())
            strObj = ByteBufUtils.readUTF8String(buf)
        }
    }

    override fun onMessage(message: StripDataWriteSync, ctx: MessageContext): IMessage? {
        // If this side has no strip for the ID, the message does nothing: nothing is applied,
        // relayed or refreshed.
        val strip = getStrip(message.entityID, ctx)
        if(strip != null){
            // A type with no entry in typeFunc leaves the strip unchanged, but the message is
            // still relayed or marked below.
            typeFunc[message.dataType]?.onTypeMessage(strip, message.strObj)
            if(ctx.side.isServer){
                // The server relays the same message object after updating its own copy.
                RadarSystemServer.sendMessageToRadarReceivers(message)
            }else{
                // Adds the changed type to the strip's updatedList before the GUI refresh below.
                strip.updatedList.add(message.dataType)
                // The as? cast gives null unless the open screen is an ArtsDisplayGui, and then
                // the refresh is skipped.
                val stripListGui = (ctx.guiScreen as? ArtsDisplayGui)?.stripListGui
                stripListGui?.syncByEntityIDs(setOf(message.entityID))
            }
        }
        return null
    }

    interface ITypeFunc{
        fun onTypeMessage(strip: StripData, strObj: String)
    }

    companion object{

        /**
         * Chooses the client or server strip store by the side the message arrived on; onMessage
         * treats a null result as nothing to update.
         */
        fun getStrip(entityID: Int, ctx: MessageContext): StripData?{
            return if(ctx.side.isClient)
                RadarSystemClient.getStripData(entityID)
            else RadarSystemServer.getStripData(entityID)
        }

        fun syncCallSign(entityID: Int, callSign: String): StripDataWriteSync{
            return StripDataWriteSync(entityID, StripDataType.CallSign, callSign)
        }

        fun syncArrival(entityID: Int, arrivalAirport: String): StripDataWriteSync{
            return StripDataWriteSync(entityID, StripDataType.ArrivalAirport, arrivalAirport)
        }

        fun syncRoute(entityID: Int, route: String): StripDataWriteSync{
            return StripDataWriteSync(entityID, StripDataType.Route, route)
        }

        /**
         * Numbers travel as decimal strings: syncInstructedAltitude(42, 3000) carries "3000" with
         * type InstructedAltitude, and typeFunc later sets instructedAltitude back to 3000 on
         * strip 42.
         */
        fun syncInstructedAltitude(entityID: Int, alt: Int): StripDataWriteSync{
            return StripDataWriteSync(entityID, StripDataType.InstructedAltitude, alt.toString())
        }

        fun syncTempAltitude(entityID: Int, alt: Int): StripDataWriteSync{
            return StripDataWriteSync(entityID, StripDataType.TempAltitude, alt.toString())
        }

        fun syncInstructedHeading(entityID: Int, heading: String): StripDataWriteSync{
            return StripDataWriteSync(entityID, StripDataType.InstructedHeading, heading)
        }

        fun syncInstructedSpeed(entityID: Int, speed: Int): StripDataWriteSync{
            return StripDataWriteSync(entityID, StripDataType.InstructedSpeed, speed.toString())
        }

        fun syncMemoLong(entityID: Int, memoLong: String): StripDataWriteSync{
            return StripDataWriteSync(entityID, StripDataType.MemoLong, memoLong)
        }

        // Applies a received string value to the strip field of the given type
        val typeFunc = mapOf(
            Pair(StripDataType.CallSign, object: ITypeFunc{
                override fun onTypeMessage(strip: StripData, strObj: String) {
                    strip.callSign = strObj
                }
            }),
            Pair(StripDataType.ArrivalAirport, object: ITypeFunc{
                override fun onTypeMessage(strip: StripData, strObj: String) {
                    strip.arrivalAirport = strObj
                }
            }),
            Pair(StripDataType.Route, object: ITypeFunc{
                override fun onTypeMessage(strip: StripData, strObj: String) {
                    strip.route = strObj
                }
            }),
            Pair(StripDataType.InstructedAltitude, object: ITypeFunc{
                override fun onTypeMessage(strip: StripData, strObj: String) {
                    // toInt throws NumberFormatException unless the text is a plain integer, so
                    // numeric types must come from the Int factories.
                    strip.instructedAltitude = strObj.toInt()
                }
            }),
            Pair(StripDataType.TempAltitude, object: ITypeFunc{
                override fun onTypeMessage(strip: StripData, strObj: String) {
                    strip.tempAltitude = strObj.toInt()
                }
            }),
            Pair(StripDataType.InstructedHeading, object: ITypeFunc{
                override fun onTypeMessage(strip: StripData, strObj: String) {
                    strip.instructedHeading = strObj
                }
            }),
            Pair(StripDataType.InstructedSpeed, object: ITypeFunc{
                override fun onTypeMessage(strip: StripData, strObj: String) {
                    strip.instructedSpeed = strObj.toInt()
                }
            }),
            Pair(StripDataType.MemoLong, object: ITypeFunc{
                override fun onTypeMessage(strip: StripData, strObj: String) {
                    strip.memoLong = strObj
                }
            }),
            Pair(StripDataType.AtcType, object: ITypeFunc{
                override fun onTypeMessage(strip: StripData, strObj: String) {
                    // valueOf needs the exact ATCType constant name and throws
                    // IllegalArgumentException for any other text.
                    strip.atcType = ATCType.valueOf(strObj)
                }
            })
        )
    }
}
