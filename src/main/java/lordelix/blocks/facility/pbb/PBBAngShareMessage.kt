/*
 * Carries six float pose values for a TilePBB over the network and applies them where the message
 * is received. The sender builds it from the tile entity and the values. write puts them into the
 * buffer, and read takes them back in the same order. The companion handler finds the tile at the
 * message's position and passes the values to setAngPitchYaw. It skips chunks that are not loaded
 * and logs an error when the tile is not a TilePBB.
 */
package lordelix.blocks.facility.pbb

import kotlin.properties.Delegates
import lordelix.util.Logger
import lordelix.util.TileEntityMessage
import lordelix.util.currentWorld

import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler
import cpw.mods.fml.common.network.simpleimpl.MessageContext

import io.netty.buffer.ByteBuf

class PBBAngShareMessage : TileEntityMessage {
    /**
     * These notNull delegates throw if read before being set, so a message made by the no-argument
     * constructor must go through read before its values are used.
     */
    private var footerYaw by Delegates.notNull<Float>()
    private var bridgePitch by Delegates.notNull<Float>()
    private var bridgeLong by Delegates.notNull<Float>()
    private var headYaw by Delegates.notNull<Float>()
    private var legAng by Delegates.notNull<Float>()
    private var legLong by Delegates.notNull<Float>()

    /**
     * Hidden from Kotlin callers, so it is left only to create an empty instance that read then
     * fills.
     */
    @Deprecated("", level = DeprecationLevel.HIDDEN)
    constructor() : super()

    constructor(tileEntity: TilePBB, footerYaw: Float, bridgePitch: Float, bridgeLong: Float, headYaw: Float, legAng: Float, legLong: Float) : super(tileEntity) {
        this.footerYaw = footerYaw
        this.bridgePitch = bridgePitch
        this.bridgeLong = bridgeLong
        this.headYaw = headYaw
        this.legAng = legAng
        this.legLong = legLong
    }

    public override fun write(buf: ByteBuf) {
        buf.writeFloat(footerYaw)
        buf.writeFloat(bridgePitch)
        buf.writeFloat(bridgeLong)
        buf.writeFloat(headYaw)
        buf.writeFloat(legAng)
        buf.writeFloat(legLong)
    }

    /**
     * Must match the order in write exactly, since all six are floats and a swap would go
     * unnoticed.
     */
    public override fun read(buf: ByteBuf) {
        footerYaw = buf.readFloat()
        bridgePitch = buf.readFloat()
        bridgeLong = buf.readFloat()
        headYaw = buf.readFloat()
        legAng = buf.readFloat()
        legLong = buf.readFloat()
    }

    companion object : IMessageHandler<PBBAngShareMessage, IMessage> {
        override fun onMessage(message: PBBAngShareMessage, ctx: MessageContext): IMessage? {
            val world = ctx.currentWorld
            // Ignore updates for chunks that are not loaded
            if(!world.func_72938_d(message.pos.x, message.pos.z).field_76636_d)
                return null

            // The safe cast gives null both when no tile exists and when the tile is another type,
            // so both cases reach the error log.
            val pbb = message.getTileEntity(ctx) as? TilePBB
            if(pbb != null) {
                pbb.setAngPitchYaw(message.footerYaw, message.bridgePitch, message.bridgeLong, message.headYaw, message.legAng, message.legLong)
            } else {
                Logger.error("${PBBAngShareMessage::class.simpleName}: ${message.pos} is not TilePBB")
            }
            // No reply message is sent back.
            return null
        }
    }
}
