/*
 * Carries a localizer's line count and pitch as an int then a float (eight bytes), read back in
 * that order. It is handled on either side: when isInReach passes, the values go to the
 * LocalizerTile at the message's position, and the server then rebroadcasts.
 */
package lordelix.blocks.facility.localizer;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.util.TileEntityMessage;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.tileentity.TileEntity;

/**
 * The line count and pitch from the GUI to the server, which applies them and sends them on to
 * every client.
 */
public class LocalizerSync extends TileEntityMessage implements
		IMessage, IMessageHandler<LocalizerSync, IMessage> {

	public int lineCount;
	public float linePitch;

	public LocalizerSync() {
	}

	public LocalizerSync(LocalizerTile tile, int lineCount, float linePitch) {
		super(tile);
		this.lineCount = lineCount;
		this.linePitch = linePitch;
	}

	@Override
	public void read(ByteBuf buf) {
		this.lineCount = buf.readInt();
		this.linePitch = buf.readFloat();
	}

	@Override
	public void write(ByteBuf buf) {
		buf.writeInt(this.lineCount);
		buf.writeFloat(this.linePitch);
	}

	@Override
	public IMessage onMessage(LocalizerSync message, MessageContext ctx) {
		TileEntity tile = message.getTileEntity(ctx);
		if (tile instanceof LocalizerTile && message.isInReach(ctx)) {
			LocalizerTile localizer = (LocalizerTile) tile;
			localizer.setDatas(message.lineCount, message.linePitch);

			if (ctx.side.isServer()) {
				localizer.func_70296_d();
				// The rebroadcast reads the tile's fields after setDatas, so clients get what the
				// tile stored, not the raw request. Clients never rebroadcast, so there is no
				// loop.
				PacketHandlerAPM.sendPacketAll(new LocalizerSync(localizer, localizer.lineCount, localizer.linePitch));
			}
		}
		return null;
	}
}
