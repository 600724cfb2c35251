/*
 * Stream helpers for packet payloads: wrap a ByteBuf as an OutputStream, layer gzip and Data
 * streams over it, and read or write count-prefixed lists and collections and Vec3D values. Each
 * reader consumes fields in the order its writer emits them, so paired calls must match.
 */
package lordelix.util

import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler
import io.netty.buffer.ByteBuf
import java.io.DataInput
import java.io.DataInputStream
import java.io.DataOutput
import java.io.DataOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * With syncFlush true, flush() also pushes pending compressed data out instead of leaving it in
 * the deflater.
 */
fun OutputStream.gzip(size: Int = 512, syncFlush: Boolean = false) =
    GZIPOutputStream(this, size, syncFlush)


fun InputStream.gunzip(size: Int = 512) =
    GZIPInputStream(this, size)


fun OutputStream.forData() = DataOutputStream(this)

fun InputStream.toData() = DataInputStream(this)

/**
 * Reads an Int count, then calls block that many times; a count of 0 or below gives an empty list.
 */
inline fun <T> DataInput.readList(block: DataInput.() -> T): List<T> = mutableListOf<T>().apply {
    val size = readInt()
    for (index in 0 until size) add(block(this@readList))
}

inline fun <T> DataOutput.writeList(list: List<T>, block: DataOutput.(T) -> Unit) {
    writeInt(list.size)
    list.forEach { block(this, it) }
}

/**
 * Adds into the given collection, so a set collapses duplicates and can end up smaller than the
 * written count.
 */
inline fun <T, C : MutableCollection<T>> DataInput.readCollectionTo(
    collection: C,
    block: DataInput.() -> T
): C {
    val size = readInt()
    for (index in 0 until size) collection.add(block(this@readCollectionTo))
    return collection
}

inline fun <T> DataOutput.writeCollection(list: Collection<T>, block: DataOutput.(T) -> Unit) {
    writeInt(list.size)
    list.forEach { block(this, it) }
}

fun ByteBuf.outputStream(): OutputStream = ByteBufOutputStream(this)

fun DataInput.readVec3D(): Vec3D = Vec3D(
    readDouble(),
    readDouble(),
    readDouble()
)

fun DataOutput.writeVec3D(vec: Vec3D) {
    writeDouble(vec.x)
    writeDouble(vec.y)
    writeDouble(vec.z)
}

/**
 * Logs with the packet type's simple name and returns null typed Nothing?, so a handler can end
 * with return packetErrorLog(...).
 */
inline fun <reified Packet : IMessage> IMessageHandler<Packet, *>.packetErrorLog(message: String): Nothing? {
    Logger.error("${Packet::class.simpleName}: $message")
    return null
}
