/*
 * Carries one car flag change from client to server as three ints: the car's entity ID, the flag's
 * memberID and the value. On the server the handler looks the car up in the sending player's world
 * and writes the value under the flag's flagID. The message class is also its own handler.
 */
package lordelix.towingcar;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;

public class TowingDataFlagMessage  implements IMessage , IMessageHandler<TowingDataFlagMessage, IMessage> {
    int towingCarEntityID;
    TowingDataFlag flag;
    int data;

    /**
     * Lets the network layer create an empty instance before fromBytes fills it.
     */
    public TowingDataFlagMessage() {
    }

    public TowingDataFlagMessage(EntityTowingCar towingCar, TowingDataFlag flag, int data) {
        this.towingCarEntityID = towingCar.func_145782_y();
        this.flag = flag;
        this.data = data;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads in the same order toBytes writes. A flag that comes back null is dropped by the
        // check in onMessage.
        this.towingCarEntityID = buf.readInt();
        this.flag = TowingDataFlag.getFlagFromMemberID(buf.readInt());
        this.data = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.towingCarEntityID);
        buf.writeInt(this.flag.memberID);
        buf.writeInt(this.data);
    }

    @Override
    public IMessage onMessage(TowingDataFlagMessage message, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        Entity entity = player.field_70170_p.func_73045_a(message.towingCarEntityID);
        // Only the car's rider may change its flags.
        if (entity instanceof EntityTowingCar && message.flag != null && entity.field_70153_n == player) {
            entity.func_70096_w().func_75692_b(message.flag.flagID, message.data);
        }
        // No reply message is sent.
        return null;
    }
}
