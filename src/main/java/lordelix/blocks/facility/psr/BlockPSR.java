/*
 * Sets up a block named PSR with bounds reaching 6.5 blocks past each side and 12 high and a small
 * client-side selection outline, and always gives it a new TilePSR as its angle-aware tile entity.
 */
package lordelix.blocks.facility.psr;

import lordelix.modcore.normal.BlockAngleLightNormal;
import lordelix.modcore.normal.TileAngleLightNormal;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class BlockPSR extends BlockAngleLightNormal{

    public BlockPSR() {
        //テクスチャーと名前をセット
        this.func_149663_c("PSR");
        this.func_149658_d("lordelix:"+"PSR");

        //ブロック範囲をセット
        this.func_149676_a(-0.5F-6F, 0.0F, -0.5F-6F, 1.5F+6F, 12.0F, 1.5F+6F);
    }

    /*
     * 選択判定
     */
    @SideOnly(Side.CLIENT)
    public AxisAlignedBB func_149633_g(World par1World, int par2, int par3, int par4)
    {
    	// The outline covers only the middle 0.6 of the cell and two blocks up, far smaller than
    	// the bounds set in the constructor.
    	return AxisAlignedBB.func_72330_a(par2 + 0.2D, par3, par4 + 0.2D, par2 + 0.8D, par3 + 2D, par4 + 0.8D);
    }

    @Override
    protected TileAngleLightNormal createNewAngleTileEntity(World world, int metadata) {
        return new TilePSR();
    }
}
