package lordelix.modsystem.navigation.frequency

import lordelix.modsystem.navigation.NavRadioData
import lordelix.modsystem.navigation.ils.ILSData
import lordelix.modsystem.navigation.ils.NavFreqManager
import lordelix.util.Vec3I
import lordelix.util.forData
import lordelix.util.gunzip
import lordelix.util.gzip
import lordelix.util.outputStream
import lordelix.util.toData

import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler
import cpw.mods.fml.common.network.simpleimpl.MessageContext

import io.netty.buffer.ByteBuf

import java.io.DataInput
import java.io.DataOutput

/**
 * Server-to-client message with the server's whole nav-station map, frequency ID to block position
 * to station. The client's map is replaced by it.
 */
class SendToFreqManagerData : IMessage, IMessageHandler<SendToFreqManagerData, IMessage> {

    /**
     * The network layer builds the message through this before fromBytes fills it. It is hidden
     * from Kotlin callers.
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "")
    constructor()

    /**
     * The map is held as given, not copied.
     */
    constructor(useData: HashMap<Int, HashMap<Vec3I, NavRadioData>>) {
        this.useData = useData
    }

    /**
     * Set by the constructor on the sending side and by fromBytes on the receiving side.
     */
    private lateinit var useData: HashMap<Int, HashMap<Vec3I, NavRadioData>>

    /**
     * The count of frequencies, then for each its ID and the count of its stations, then each
     * station. All in one gzip stream; fromBytes reads the same order.
     */
    override fun toBytes(buf: ByteBuf) {
        // Closing through use finishes the gzip stream; without it the end of the data would be
        // missing.
        buf.outputStream().gzip().forData().use {
            it.writeInt(useData.size)
            for ((freqID, datas) in useData) {
                it.writeInt(freqID)
                it.writeInt(datas.size)
                for ((pos, data) in datas) {
                    it.writeInt(pos.x)
                    it.writeInt(pos.y)
                    it.writeInt(pos.z)
                    writeNavRadioData(it, data)
                }
            }
        }
    }

    override fun fromBytes(buf: ByteBuf) {
        // The gzip stream is the whole payload, so every remaining byte is taken.
        val bytes = buf.readBytes(buf.readableBytes()).array()
        bytes.inputStream().gunzip().toData().use {
            val map = HashMap<Int, HashMap<Vec3I, NavRadioData>>()
            // The count is read once before the loop. Each pass then reads the frequency ID and
            // the station count, in the order toBytes wrote them.
            for (i in 0 until it.readInt()) {
                val freqID = it.readInt()
                val datas = HashMap<Vec3I, NavRadioData>()
                for (j in 0 until it.readInt()) {
                    // Arguments are read left to right, so x, y and z match the write order.
                    val pos = Vec3I(it.readInt(), it.readInt(), it.readInt())
                    datas[pos] = readNavRadioData(it)
                }
                map[freqID] = datas
            }
            useData = map
        }
    }

    /**
     * Name, position, frequency ID, then whether it is an ILS and, only for an ILS, its angle.
     */
    private fun writeNavRadioData(out: DataOutput, data: NavRadioData) {
        // writeUTF throws when the encoded name is over 65535 bytes.
        out.writeUTF(data.name)
        out.writeDouble(data.x)
        out.writeDouble(data.y)
        out.writeDouble(data.z)
        out.writeInt(data.frequencyID.ID)
        // The flag tells readNavRadioData whether an angle follows.
        out.writeBoolean(data is ILSData)
        if (data is ILSData) {
            out.writeDouble(data.AngDeg)
        }
    }

    /**
     * Only what writeNavRadioData sends comes back, so a plain station arrives with the default
     * range settings.
     */
    private fun readNavRadioData(input: DataInput): NavRadioData {
        val name = input.readUTF()
        val x = input.readDouble()
        val y = input.readDouble()
        val z = input.readDouble()
        val frequencyID = FrequencyID(input.readInt())
        return if (input.readBoolean()) {
            // The angle is read last, after the flag, but goes to the constructor before the
            // frequency.
            ILSData(name, x, y, z, input.readDouble(), frequencyID)
        } else {
            NavRadioData(name, x, y, z, frequencyID)
        }
    }

    /**
     * Null means no reply goes back.
     */
    override fun onMessage(message: SendToFreqManagerData, ctx: MessageContext): IMessage? {
        // The client's whole map is replaced, so stations missing from the message are dropped.
        NavFreqManager.setUseDataCliFromServer(message.useData)
        return null
    }
}
