/*
 * Base tile entity that syncs its whole NBT state to clients. func_145844_m wraps the output of
 * func_145841_b in an S35PacketUpdateTileEntity, and onDataPacket feeds the received tag into
 * func_145839_a. Subclasses that override these NBT methods get this sync without further code.
 * They can also push their own messages through sendToLoadingPlayers.
 */
package lordelix.modcore.normal

import lordelix.modcore.PacketHandlerAPM
import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.NetworkManager
import net.minecraft.network.Packet
import net.minecraft.network.play.server.S35PacketUpdateTileEntity
import net.minecraft.tileentity.TileEntity

open class TileNormal : TileEntity() {

    /**
     * Empty, so a subclass must override this to do per-tick work.
     */
    override fun func_145845_h() {

    }

    @SideOnly(Side.CLIENT)
    override fun func_145833_n(): Double {
        // Returns the largest Double, so this client-only limit is never reached in practice.
        return Double.MAX_VALUE
    }

    override fun func_145841_b(nbt: NBTTagCompound){
        super.func_145841_b(nbt)
    }

    override fun func_145839_a(nbt: NBTTagCompound){
        super.func_145839_a(nbt)
    }

    override fun func_145844_m(): Packet {
        val nbtTagCompound = NBTTagCompound()
        this.func_145841_b(nbtTagCompound)
        // The coordinates and the value 1 travel with the tag, but onDataPacket reads only the
        // tag.
        return S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, nbtTagCompound)
    }

    override fun onDataPacket(net: NetworkManager, pkt: S35PacketUpdateTileEntity) {
        this.func_145839_a(pkt.func_148857_g())
    }

    /**
     * An extension on PacketHandlerAPM, so it needs that receiver. It passes this tile as the
     * block whose loading players receive the message.
     */
    fun PacketHandlerAPM.sendToLoadingPlayers(message: IMessage){
        PacketHandlerAPM.sendPacketPlayersLoadingTheBlock(message,this@TileNormal)
    }

}
