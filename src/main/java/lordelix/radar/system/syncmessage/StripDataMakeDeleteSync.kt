/*
 * Carries a list of StripData to the client in one packet and hands it to
 * RadarSystemClient.addStripSerToCli on arrival. toBytes writes the strip count and then each
 * strip's own writeData output through a stream chain built on the buffer. fromBytes undoes that
 * chain and reads the same count of strips back in order, so the two methods must stay in step.
 */
package lordelix.radar.system.syncmessage

import lordelix.radar.StripData
import lordelix.radar.system.RadarSystemClient
import lordelix.util.forData
import lordelix.util.gunzip
import lordelix.util.gzip
import lordelix.util.outputStream
import lordelix.util.toData
import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler
import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import java.io.ByteArrayInputStream

class StripDataMakeDeleteSync: IMessage{

    companion object : IMessageHandler<StripDataMakeDeleteSync, IMessage>{
        override fun onMessage(message: StripDataMakeDeleteSync, ctx: MessageContext): IMessage? {
            RadarSystemClient.addStripSerToCli(message.addStrip)
            return null
        }
    }

    private lateinit var addStrip: List<StripData>

    /**
     * The networking framework needs a no-argument constructor to create an empty message before
     * fromBytes fills it; HIDDEN keeps Kotlin callers from using it.
     */
    @Deprecated("", level = DeprecationLevel.HIDDEN)
    constructor()

    constructor(addStrip: List<StripData>){
        this.addStrip = addStrip
    }

    override fun toBytes(buf: ByteBuf) {
        buf.run {
            outputStream().gzip().forData().use {
                it.writeInt(addStrip.size)
                addStrip.forEach { strip->
                    strip.writeData(it)
                }
            }
        }
    }

    override fun fromBytes(buf: ByteBuf) {
        buf.run {
            // Takes every remaining byte because the compressed payload has no length prefix of
            // its own.
            val bytes = buf.readBytes(readableBytes()).array()
            ByteArrayInputStream(bytes).gunzip().toData().use { dis ->
                addStrip = ArrayList<StripData>().also { list ->
                    repeat(dis.readInt()) {
                        list.add(StripData.readData(dis))
                    }
                }
            }
        }
    }
}
