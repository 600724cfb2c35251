/*
 * Carries a runway marker's base angle, runway number and side letters between client and server.
 * The GUI sends one to the server. onMessage applies it to the tile found for the message when
 * that tile is in reach. On the server it then broadcasts a fresh copy to all clients, which apply
 * it and send nothing further.
 */
package lordelix.blocks.facility.runwaynumber;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.util.TileEntityMessage;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.tileentity.TileEntity;

public class SyncRunwayNumberData extends TileEntityMessage implements
        IMessage, IMessageHandler<SyncRunwayNumberData, IMessage> {

	int x, y, z;
    TileRunwayNumber tile;

    public int baseAng = 0;
    public int strAng = 0;
    String side;

    /**
     * Empty instance for the receiving side, filled in by read.
     */
    public SyncRunwayNumberData() {
    }

    public SyncRunwayNumberData(TileRunwayNumber tile) {
        super(tile);

        this.tile = tile;
        //各値付与
        this.baseAng = (int)tile.getBaseAngle();
        this.strAng = tile.strAng;
        this.side = tile.side;
    }

    @Override
    public void read(ByteBuf buf) {
        this.baseAng = buf.readInt();
        this.strAng = buf.readInt();
        //Side(String型、文字列長のみint、各文字char、合わせ)
        int length = buf.readInt();
        // Side arrives as an int length followed by at most two chars; an unused slot stays '\0'
        // and trim strips it, e.g. length 1 with 'L' gives "L".
        char[] chars = new char[2];
        if (0 < length) {
            chars[0] = buf.readChar();
        }if (1 < length) {
            chars[1] = buf.readChar();
        }
        this.side = String.valueOf(chars).trim();
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeInt(this.baseAng);
        buf.writeInt(this.strAng);
        //Side(String型、文字列長のみint、各文字char、合わせ)
        buf.writeInt(this.side.length());
        if (0 < this.side.length()) {
        	buf.writeChar(this.side.charAt(0));
        }if (1 < this.side.length()) {
        	buf.writeChar(this.side.charAt(1));
        }
    }


    @Override
    public IMessage onMessage(SyncRunwayNumberData message, MessageContext ctx) {
        TileEntity tile = message.getTileEntity(ctx);
        if (tile instanceof TileRunwayNumber && message.isInReach(ctx)){

            ((TileRunwayNumber) tile).setAngleInfo(message.baseAng , message.strAng);
            ((TileRunwayNumber) tile).side = message.side;
            // setAngleInfo marks the tile only when the angles change; the side letters may change alone.
            tile.func_70296_d();

            // Only the server rebroadcasts, so the copy a client receives ends the exchange there.
            if (ctx.side.isServer()) {
            	 // ブロック情報更新要求
                PacketHandlerAPM.sendPacketAll(new SyncRunwayNumberData((TileRunwayNumber) tile));
            }
        }
        // No reply message is sent.
        return null;
    }
}
