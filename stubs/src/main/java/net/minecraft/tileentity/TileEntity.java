// Stand-in for Minecraft 1.7.10's TileEntity (with Forge's additions): the data kept at one block, ticked by its world.
package net.minecraft.tileentity;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;
import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

import java.util.HashMap;
import java.util.Map;

public class TileEntity {
    private static final Map<Class<? extends TileEntity>, String> classToName = new HashMap<>();

    protected World field_145850_b; // worldObj
    public int field_145851_c; // xCoord
    public int field_145848_d; // yCoord
    public int field_145849_e; // zCoord
    protected boolean field_145846_f; // tileEntityInvalid
    public int field_145847_g = -1; // blockMetadata
    public Block field_145854_h; // blockType

    /** addMapping, called by GameRegistry.registerTileEntity */
    public static void func_145826_a(Class<? extends TileEntity> cls, String id) {
        classToName.put(cls, id);
    }

    /** getWorld */
    public World func_145831_w() {
        return field_145850_b;
    }

    /** setWorldObj */
    public void func_145834_a(World world) {
        field_145850_b = world;
    }

    /** getBlockMetadata */
    public int func_145832_p() {
        if (field_145847_g == -1) field_145847_g = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
        return field_145847_g;
    }

    /** isInvalid */
    public boolean func_145837_r() {
        return field_145846_f;
    }

    /** invalidate */
    public void func_145843_s() {
        field_145846_f = true;
    }

    /** markDirty */
    public void func_70296_d() {
        // Only the metadata is reread here. Minecraft also marks the chunk as changed and updates
        // nearby comparators.
        if (field_145850_b != null) field_145847_g = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
    }

    /** updateEntity: once a tick */
    public void func_145845_h() {
    }

    /** readFromNBT */
    public void func_145839_a(NBTTagCompound tag) {
        field_145851_c = tag.func_74762_e("x");
        field_145848_d = tag.func_74762_e("y");
        field_145849_e = tag.func_74762_e("z");
    }

    /** writeToNBT */
    public void func_145841_b(NBTTagCompound tag) {
        // An unmapped class writes no id here. Minecraft throws for a missing mapping.
        if (classToName.containsKey(getClass())) tag.func_74778_a("id", classToName.get(getClass()));
        tag.func_74768_a("x", field_145851_c);
        tag.func_74768_a("y", field_145848_d);
        tag.func_74768_a("z", field_145849_e);
    }

    /** getDescriptionPacket: null sends nothing to the client */
    public Packet func_145844_m() {
        return null;
    }

    /** getMaxRenderDistanceSquared */
    @SideOnly(Side.CLIENT)
    public double func_145833_n() {
        return 4096.0D;
    }

    /** Forge: the client receives the description packet */
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
    }

    /** Forge: the box the renderer draws within */
    @SideOnly(Side.CLIENT)
    public AxisAlignedBB getRenderBoundingBox() {
        return AxisAlignedBB.func_72330_a(field_145851_c, field_145848_d, field_145849_e, field_145851_c + 1, field_145848_d + 1, field_145849_e + 1);
    }
}
