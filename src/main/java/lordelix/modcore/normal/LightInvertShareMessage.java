package lordelix.modcore.normal;

import lordelix.util.TileEntityMessage;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.tileentity.TileEntity;

/**
 * Carries a light's invert flag from the server to every client, which sets it on the tile at the
 * same position.
 */
public class LightInvertShareMessage extends TileEntityMessage implements
		IMessage, IMessageHandler<LightInvertShareMessage, IMessage> {

	public boolean invert;

	public LightInvertShareMessage() {
	}

	/**
	 * The light must be a tile entity.
	 */
	public LightInvertShareMessage(ILightModeInvert light) {
		// The cast throws ClassCastException if the light is not a TileEntity. The position is
		// taken from that tile.
		super((TileEntity) light);
		this.invert = light.getInvert();
	}

	@Override
	public void read(ByteBuf buf) {
		// Must mirror write: one boolean.
		this.invert = buf.readBoolean();
	}

	@Override
	public void write(ByteBuf buf) {
		buf.writeBoolean(this.invert);
	}

	@Override
	public IMessage onMessage(LightInvertShareMessage message, MessageContext ctx) {
		TileEntity tile = message.getTileEntity(ctx);
		// A tile that is gone or is of another type is ignored.
		if (tile instanceof ILightModeInvert) {
			((ILightModeInvert) tile).setInvert(message.invert);
		}
		// No reply is sent.
		return null;
	}
}
