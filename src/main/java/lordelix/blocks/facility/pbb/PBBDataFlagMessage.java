/*
 * Client-to-server request that sets one synced flag on a boarding-bridge driver seat. The seat's
 * entity id, the flag's member number and an int value travel as three ints, twelve bytes in all.
 */
package lordelix.blocks.facility.pbb;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;

public class PBBDataFlagMessage implements IMessage, IMessageHandler<PBBDataFlagMessage, IMessage> {
    int seatEntityID;
    PBBDataFlag flag;
    int data;

    public PBBDataFlagMessage() {
    }

    public PBBDataFlagMessage(PBBDriverSeat seat, PBBDataFlag flag, int data) {
        this.seatEntityID = seat.func_145782_y();
        this.flag = flag;
        this.data = data;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.seatEntityID = buf.readInt();
        // A number that no flag has decodes to null, and onMessage then ignores the message.
        this.flag = PBBDataFlag.getFlagFromMemberID(buf.readInt());
        this.data = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.seatEntityID);
        // flag must be non-null when sending.
        buf.writeInt(this.flag.memberID);
        buf.writeInt(this.data);
    }

    @Override
    public IMessage onMessage(PBBDataFlagMessage message, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        // The seat is looked up by entity id only in the sending player's own world.
        Entity entity = player.field_70170_p.func_73045_a(message.seatEntityID);
        // Only the seat's rider may change its flags.
        if (entity instanceof PBBDriverSeat && message.flag != null && entity.field_70153_n == player) {
            // The value lands at the flag's watcher index, from 20 to 27; for example, Brake
            // writes index 21.
            entity.func_70096_w().func_75692_b(message.flag.getFlagID(), message.data);
        }
        return null;
    }
}
