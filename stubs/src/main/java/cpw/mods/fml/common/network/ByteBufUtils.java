// Stand-in for FML 1.7.10's ByteBufUtils: strings in a byte buffer, as a length then UTF-8 bytes.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class ByteBufUtils {
    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // A four-byte length; FML writes it as a varint of at most two bytes.
        to.writeInt(bytes.length);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        byte[] bytes = new byte[from.readInt()];
        from.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
