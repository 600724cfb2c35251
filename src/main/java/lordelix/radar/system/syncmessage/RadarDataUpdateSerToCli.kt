/*
 * Carries one batch of radar changes from the server to the client: new records, changed records
 * and the ids of removed records. The sender builds the message from the three lists, and toBytes
 * writes them into a gzip-compressed data stream. On the receiving side, fromBytes decodes a fresh
 * instance, which onMessage hands to RadarSystemClient. The three sections must be read in the
 * same order and with the same count-then-entries layout they were written in.
 */
package lordelix.radar.system.syncmessage

import lordelix.radar.RadarData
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

class RadarDataUpdateSerToCli: IMessage, IMessageHandler<RadarDataUpdateSerToCli, IMessage>{

	/**
	 * No-argument constructor that the network framework uses to create an instance before
	 * fromBytes fills it. It is hidden so Kotlin code cannot build a message whose lists are
	 * unset.
	 */
	@Deprecated(level = DeprecationLevel.HIDDEN, message = "")
	constructor(){}

	constructor(addRadarData: List<RadarData>, updateRadarData: List<RadarData>, delRadarData: List<Int>) {
		this.addRadarData = addRadarData
		this.updateRadarData = updateRadarData
		this.delRadarData = delRadarData
	}

	private lateinit var addRadarData: List<RadarData>	// 追加するレーダーデータ
	private lateinit var updateRadarData: List<RadarData>	// 更新するレーダーデータ
	private lateinit var delRadarData: List<Int>		// 削除するレーダーデータのid

	/**
	 * Example layout: for two added records, no updates and one deletion, the stream holds 2, the
	 * two records, 0, 1, then the id.
	 */
	override fun toBytes(buf: ByteBuf) {
		buf.outputStream().gzip().forData().use {
			it.writeInt(addRadarData.size)
			for (data in addRadarData) {
				data.writeData(it)
			}
			it.writeInt(updateRadarData.size)
			for (data in updateRadarData) {
				data.writeData(it)
			}
			it.writeInt(delRadarData.size)
			for (id in delRadarData) {
				it.writeInt(id)
			}
		}
	}

	override fun fromBytes(buf: ByteBuf) {
		// Takes every remaining readable byte as the compressed payload before decompressing it.
		val bytes = buf.readBytes(buf.readableBytes()).array()
		bytes.inputStream().gunzip().toData().use {
			val addList = ArrayList<RadarData>()
			// The count is read once when the range is built, so a count of zero moves straight on
			// to the next section's count.
			for (i in 0 until it.readInt()) {
				addList += RadarData.readData(it)
			}
			addRadarData = addList

			val updateList = ArrayList<RadarData>()
			for (i in 0 until it.readInt()) {
				updateList += RadarData.readData(it)
			}
			updateRadarData = updateList

			val delList = ArrayList<Int>()
			for (i in 0 until it.readInt()) {
				delList += it.readInt()
			}
			delRadarData = delList
		}
	}

	override fun onMessage(message: RadarDataUpdateSerToCli, ctx: MessageContext): IMessage? {
		// Returning null means no reply is sent back.
		RadarSystemClient.updateRadarDataSerToCli(message.addRadarData, message.updateRadarData, message.delRadarData)
		return null
	}


}
