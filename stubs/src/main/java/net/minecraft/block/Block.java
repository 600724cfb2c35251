// Stand-in for Minecraft 1.7.10's Block: one kind of block, with the hooks the world calls when it is set, used or broken.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class Block {
    protected double field_149759_B; // minX
    protected double field_149760_C; // minY
    protected double field_149754_D; // minZ
    protected double field_149755_E; // maxX
    protected double field_149756_F; // maxY
    protected double field_149757_G; // maxZ
    protected final Material field_149764_J; // blockMaterial
    private String unlocalizedName = "";
    protected String field_149768_d; // textureName

    protected Block(Material material) {
        this.field_149764_J = material;
        func_149676_a(0, 0, 0, 1, 1, 1);
    }

    /** setUnlocalizedName */
    public Block func_149663_c(String name) {
        unlocalizedName = name;
        return this;
    }

    /** setTextureName */
    protected Block func_149658_d(String textureName) {
        field_149768_d = textureName;
        return this;
    }

    /** setBlockBounds */
    protected final void func_149676_a(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        field_149759_B = minX; field_149760_C = minY; field_149754_D = minZ;
        field_149755_E = maxX; field_149756_F = maxY; field_149757_G = maxZ;
    }

    /** getBlockBoundsMaxY */
    public final double func_149669_A() {
        return field_149756_F;
    }

    /** getMaterial */
    public Material func_149688_o() {
        return field_149764_J;
    }

    /** getRenderType: 0 is a plain cube, -1 is drawn by a tile renderer only */
    public int func_149645_b() {
        return 0;
    }

    /** isOpaqueCube */
    public boolean func_149662_c() {
        return true;
    }

    /** renderAsNormalBlock */
    public boolean func_149686_d() {
        return true;
    }

    /** Forge: the light the block gives at that place, 0 to 15 */
    public int getLightValue(IBlockAccess world, int x, int y, int z) {
        // Always 0 here; Minecraft returns the level set by setLightLevel.
        return 0;
    }

    /** getSelectedBoundingBoxFromPool */
    public AxisAlignedBB func_149633_g(World world, int x, int y, int z) {
        return AxisAlignedBB.func_72330_a(x + field_149759_B, y + field_149760_C, z + field_149754_D, x + field_149755_E, y + field_149756_F, z + field_149757_G);
    }

    /** getCollisionBoundingBoxFromPool: null lets entities through */
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        return AxisAlignedBB.func_72330_a(x + field_149759_B, y + field_149760_C, z + field_149754_D, x + field_149755_E, y + field_149756_F, z + field_149757_G);
    }

    /** onBlockAdded: server side, after the block is set */
    public void func_149726_b(World world, int x, int y, int z) {
    }

    /** onBlockActivated: right-click; true when handled */
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** breakBlock: server side, when the block is replaced; the tile is still there */
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
    }

    /** onBlockPlacedBy */
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
    }

    public boolean hasTileEntity(int meta) {
        return this instanceof ITileEntityProvider;
    }

    @Override
    public String toString() {
        return unlocalizedName;
    }
}
