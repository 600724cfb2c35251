/*
 * Sends the server's newly created radar and strip records to the client in one gzip-compressed
 * message. The sending constructor keeps only the values of the given maps. toBytes writes a count
 * followed by each radar record, then a count followed by each strip record, and fromBytes reads
 * them back in that order. onMessage then passes both lists to RadarSystemClient.newDataSerToCli.
 */
package lordelix.radar.system.syncmessage

import lordelix.radar.RadarData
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

class RadarNewStripDataSerToCli : IMessage, IMessageHandler<RadarNewStripDataSerToCli, IMessage> {

	/**
	 * Lets the network framework create an empty instance before fromBytes; hidden from Kotlin
	 * callers.
	 */
	@Deprecated(level = DeprecationLevel.HIDDEN, message = "")
	constructor()

	/**
	 * Map keys are dropped, so list order follows each map's iteration order.
	 */
	constructor(newRadar: HashMap<Int, RadarData>, newStrip: HashMap<Int, StripData>) {
		this.newRadar = newRadar.values.toList()
		this.newStrip = newStrip.values.toList()
	}

	private lateinit var newRadar: List<RadarData>
	private lateinit var newStrip: List<StripData>

	override fun toBytes(buf: ByteBuf) {
		buf.outputStream().gzip().forData().use {
			it.writeInt(newRadar.size)
			for (data in newRadar) {
				data.writeData(it)
			}
			it.writeInt(newStrip.size)
			for (data in newStrip) {
				data.writeData(it)
			}
		}
	}

	override fun fromBytes(buf: ByteBuf) {
		val bytes = buf.readBytes(buf.readableBytes()).array()
		bytes.inputStream().gunzip().toData().use {
			val radarList = ArrayList<RadarData>()
			// For example, a count of 3 reads three radar records before the strip count is read.
			for (i in 0 until it.readInt()) {
				radarList += RadarData.readData(it)
			}
			newRadar = radarList

			val stripList = ArrayList<StripData>()
			for (i in 0 until it.readInt()) {
				stripList += StripData.readData(it)
			}
			newStrip = stripList
		}
	}

	/**
	 * Returning null means no reply is sent back.
	 */
	override fun onMessage(message: RadarNewStripDataSerToCli, ctx: MessageContext): IMessage? {
		RadarSystemClient.newDataSerToCli(message.newRadar, message.newStrip)
		return null
	}

}
