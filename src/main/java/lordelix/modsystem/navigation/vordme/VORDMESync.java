/*
 * Syncs a VOR/DME block's name and frequency. The tile-entity base locates the block and checks
 * reach. On the server, the data is applied to the tile and the same values are rebroadcast to all
 * clients. On a client, they are applied with Side.CLIENT.
 */
package lordelix.modsystem.navigation.vordme;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.modsystem.navigation.frequency.FrequencyID;
import lordelix.util.TileEntityMessage;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;

import net.minecraft.tileentity.TileEntity;

/**
 * The name and frequency of a VOR/DME station: from the settings GUI to the server, then from the
 * server to every client.
 */
public class VORDMESync extends TileEntityMessage implements
		IMessage, IMessageHandler<VORDMESync, IMessage> {

	String vordmeName;
	FrequencyID freqencyID;

	public VORDMESync() {
	}

	public VORDMESync(TileVORDME tile, String vordmeName, FrequencyID freqencyID) {
		super(tile);
		this.vordmeName = vordmeName;
		this.freqencyID = freqencyID;
	}

	@Override
	public void read(ByteBuf buf) {
		// Reads name then frequency ID, the order write uses.
		this.vordmeName = ByteBufUtils.readUTF8String(buf);
		this.freqencyID = new FrequencyID(buf.readInt());
	}

	@Override
	public void write(ByteBuf buf) {
		ByteBufUtils.writeUTF8String(buf, this.vordmeName);
		buf.writeInt(this.freqencyID.ID);
	}

	@Override
	public IMessage onMessage(VORDMESync message, MessageContext ctx) {
		TileEntity tile = message.getTileEntity(ctx);
		// The message is ignored on both sides unless the target is a TileVORDME within reach.
		if (tile instanceof TileVORDME && message.isInReach(ctx)) {
			// The server applies first and then rebroadcasts. The sending client gets the values
			// back through that broadcast too.
			if (ctx.side.isServer()) {
				((TileVORDME) tile).setDatas(message.vordmeName, message.freqencyID, Side.SERVER);
				// ブロック情報更新要求
				PacketHandlerAPM.sendPacketAll(new VORDMESync((TileVORDME) tile, message.vordmeName, message.freqencyID));
			} else {
				((TileVORDME) tile).setDatas(message.vordmeName, message.freqencyID, Side.CLIENT);
			}
		}
		return null;
	}
}
