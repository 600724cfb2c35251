// Stand-in for FML 1.7.10's SimpleNetworkWrapper: a mod's channel. A sent message is written with toBytes, and on the
// next network step a new instance is read with fromBytes and handed to the handler registered for the receiving side;
// a handler's answer goes back the same way. The one client is the player's client of the integrated server.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class SimpleNetworkWrapper {
    /** what the server will receive, and what the client will receive, at the next network step */
    public static final Deque<Runnable> toServer = new ArrayDeque<>();
    public static final Deque<Runnable> toClient = new ArrayDeque<>();

    private final String name;
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Class<? extends IMessage>, Integer> discriminators = new HashMap<>();
    private final Map<Side, Map<Class<?>, IMessageHandler>> handlers = new EnumMap<>(Side.class);

    public SimpleNetworkWrapper(String name) {
        this.name = name;
        handlers.put(Side.CLIENT, new HashMap<>());
        handlers.put(Side.SERVER, new HashMap<>());
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> messageType, int discriminator, Side side) {
        registerMessage(newInstance(handlerClass), messageType, discriminator, side);
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            IMessageHandler<? super REQ, ? extends REPLY> handler, Class<REQ> messageType, int discriminator, Side side) {
        types.put(discriminator, messageType);
        discriminators.put(messageType, discriminator);
        handlers.get(side).put(messageType, handler);
    }

    public void sendToServer(IMessage message) {
        ByteBuf bytes = write(message);
        toServer.add(() -> receive(bytes, Side.SERVER, MinecraftServer.func_71276_C().players.get(0)));
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        if (!MinecraftServer.func_71276_C().players.contains(player)) return; // a player who is not logged in has no client
        ByteBuf bytes = write(message);
        toClient.add(() -> receive(bytes, Side.CLIENT, player));
    }

    public void sendToAll(IMessage message) {
        for (EntityPlayerMP player : MinecraftServer.func_71276_C().players) sendTo(message, player);
    }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        for (EntityPlayerMP player : MinecraftServer.func_71276_C().players) {
            double dx = player.field_70165_t - point.x, dy = player.field_70163_u - point.y, dz = player.field_70161_v - point.z;
            // Only a point in dimension 0 reaches anyone, and the player's dimension is not
            // checked; FML sends to players in the point's dimension.
            if (point.dimension == 0 && dx * dx + dy * dy + dz * dz < point.range * point.range) sendTo(message, player);
        }
    }

    private ByteBuf write(IMessage message) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null) throw new IllegalArgumentException(message.getClass() + " is not registered on channel " + name);
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);
        return buf;
    }

    private void receive(ByteBuf buf, Side side, EntityPlayerMP player) {
        Class<? extends IMessage> type = types.get((int) buf.readByte());
        IMessageHandler handler = handlers.get(side).get(type);
        if (handler == null) throw new IllegalStateException(type + " has no handler on the " + side + " side of channel " + name);
        IMessage message = newInstance(type);
        message.fromBytes(buf);
        IMessage reply = handler.onMessage(message, new MessageContext(side == Side.SERVER ? player.field_71135_a : null, side));
        if (reply == null) return;
        if (side == Side.SERVER) sendTo(reply, player);
        else sendToServer(reply);
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** one network step: each side handles what was sent to it */
    public static void deliver(Deque<Runnable> queue) {
        // FML has no such method. Only what was in the queue when the step began runs; anything
        // added to it meanwhile waits for the next step.
        for (int n = queue.size(); n > 0 && !queue.isEmpty(); n--) queue.poll().run();
    }
}
