/*
 * Adapts a Netty ByteBuf to OutputStream, appending each written byte or slice at the buffer's
 * writer index.
 */
package lordelix.util

import io.netty.buffer.ByteBuf
import java.io.OutputStream

internal class ByteBufOutputStream(val buf: ByteBuf) : OutputStream() {
    override fun write(b: Int) {
        // Only the low 8 bits of b are written.
        buf.writeByte(b)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        buf.writeBytes(b, off, len)
    }
}
