/*
 * Carries a guide panel's text and colour, written as a UTF-8 string then the colour's int mode,
 * and read back in the same order. One class handles the message on either side: when isInReach
 * passes, it applies the values to the panel at the message's position. On the server it also
 * sends the panel's stored values to every client.
 */
package lordelix.blocks.facility.guidepanel;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.util.TileEntityMessage;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.tileentity.TileEntity;

/**
 * The text and colour set from the GUI to the server, which applies them and sends them on to
 * every client. The colour travels as its mode.
 */
public class GuidePanelSync extends TileEntityMessage implements
        IMessage, IMessageHandler<GuidePanelSync, IMessage> {

    public String text;
    public EnumColorSet color;

    public GuidePanelSync() {
    }

    public GuidePanelSync(TileGuidePanel tile, String text, EnumColorSet color) {
        super(tile);
        this.text = text;
        this.color = color;
    }

    @Override
    public void read(ByteBuf buf) {
        this.text = ByteBufUtils.readUTF8String(buf);
        this.color = EnumColorSet.getFromMode(buf.readInt());
    }

    @Override
    public void write(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, this.text);
        // color must be non-null when writing, since its mode is read here.
        buf.writeInt(this.color.mode);
    }

    @Override
    public IMessage onMessage(GuidePanelSync message, MessageContext ctx) {
        TileEntity tile = message.getTileEntity(ctx);
        if (tile instanceof TileGuidePanel && message.isInReach(ctx)) {
            TileGuidePanel panel = (TileGuidePanel) tile;
            panel.setDatas(message.text, message.color);

            // Only the server rebroadcasts and clients just apply, so a broadcast never sets off
            // another.
            if (ctx.side.isServer()) {
                panel.func_70296_d();
                PacketHandlerAPM.sendPacketAll(new GuidePanelSync(panel, panel.getText(), panel.getColor()));
            }
        }
        return null;
    }
}
