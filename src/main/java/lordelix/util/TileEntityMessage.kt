package lordelix.util

import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import net.minecraft.tileentity.TileEntity
import net.minecraft.world.World

/**
 * Wire layout is x, y, z as Ints, then the subclass payload; read must consume exactly what write
 * produces.
 */
abstract class TileEntityMessage : IMessage {
    /**
     * Set only by the tile constructor; on the receiving side only pos is filled and tile stays
     * uninitialised.
     */
    protected lateinit var tile: TileEntity
    protected lateinit var pos: Vec3I

    protected constructor()

    protected constructor(tile: TileEntity) {
        pos = Vec3I(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e)
        this.tile = tile
    }

    /**
     * Needs tile, so only messages built from a TileEntity can be sent.
     */
    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(tile.field_145851_c)
        buf.writeInt(tile.field_145848_d)
        buf.writeInt(tile.field_145849_e)
        write(buf)
    }

    abstract fun write(buf: ByteBuf)

    override fun fromBytes(buf: ByteBuf) {
        pos = Vec3I(buf.readInt(), buf.readInt(), buf.readInt())
        read(buf)
    }

    abstract fun read(buf: ByteBuf)

    protected fun getWorld(ctx: MessageContext): World = ctx.currentWorld

    /**
     * Looks the tile up at the received pos in the world of the message's side; null when nothing
     * is there.
     */
    protected fun getTileEntity(ctx: MessageContext): TileEntity? {
        val world = getWorld(ctx)
        return world.func_147438_o(pos.x, pos.y, pos.z)
    }

    /**
     * On the server, whether the sending player is within reach of the received pos (8 blocks, as
     * for any block's screen); a change from farther away is not taken. Always true on the client.
     */
    protected fun isInReach(ctx: MessageContext): Boolean =
        ctx.side.isClient || ctx.serverHandler.field_147369_b.func_70092_e(pos.x + 0.5, pos.y + 0.5, pos.z + 0.5) <= 64.0
}
