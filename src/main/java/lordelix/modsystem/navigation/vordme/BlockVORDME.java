/*
 * A two-block-tall VOR/DME station block that creates a TileVORDME for each placement.
 * Right-clicking opens its settings screen at the block's coordinates. Breaking it first releases
 * the tile's frequency registration and then runs the normal break handling.
 */
package lordelix.modsystem.navigation.vordme;

import lordelix.ModLordeLix;
import lordelix.modcore.commonver.GuiID;
import lordelix.modcore.normal.BlockNormal;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class BlockVORDME extends BlockNormal {

	public BlockVORDME() {
		super();
		this.func_149663_c("VORDME");
		this.func_149658_d("lordelix:VORDME");
		 // The collision box is 0.6 wide, centred in the cell, and 2.0 high.
		 this.func_149676_a(0.2F, 0.0F, 0.2F, 0.8F, 2.0F, 0.8F);
	}

	 @Override
	 public void func_149726_b(World p_149726_1_, int p_149726_2_, int p_149726_3_, int p_149726_4_) {
		 super.func_149726_b(p_149726_1_, p_149726_2_, p_149726_3_, p_149726_4_);
	 }

  @SideOnly(Side.CLIENT)
  public AxisAlignedBB func_149633_g(World p_149633_1_, int p_149633_2_, int p_149633_3_, int p_149633_4_)
  {
    // The client-side outline box reaches 0.52 past each side of the cell and 2.5 up, so it is
    // larger than the collision box.
    return AxisAlignedBB.func_72330_a(p_149633_2_ - 0.52D, p_149633_3_, p_149633_4_ - 0.52D, p_149633_2_ +1.52D, p_149633_3_ + 2.5D, p_149633_4_ + 1.52D);
  }
	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int p_149727_6_, float p_149727_7_, float p_149727_8_, float p_149727_9_) {
		player.openGui(ModLordeLix.instance, GuiID.VORDMESetting.getID(), world, x, y, z);
		// Returning true consumes the click, so nothing else handles it.
		return true;
	}

	@Override
    public void func_149749_a(World worldObj, int x, int y, int z, Block block, int metadata) {
		((TileVORDME) worldObj.func_147438_o(x,y,z)).NavFreqUnUse();
		super.func_149749_a(worldObj, x, y, z, block, metadata);
	}

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new TileVORDME();
	}
}
