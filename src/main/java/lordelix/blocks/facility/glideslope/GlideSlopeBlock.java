/*
 * Glide slope block built on the angle-light base block. The base class's creation hook returns a
 * GlideSlopeTile for it.
 */
package lordelix.blocks.facility.glideslope;

import lordelix.modcore.normal.BlockAngleLightNormal;
import lordelix.modcore.normal.TileAngleLightNormal;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class GlideSlopeBlock extends BlockAngleLightNormal {
    public GlideSlopeBlock() {
        super();
        func_149663_c("GlideSlope");
        func_149658_d("lordelix:GlideSlope");
        // The bounds are 2 blocks wide, from -0.5 to 1.5, and 16.5 blocks tall (1.5 + 15).
        func_149676_a(-0.5F, 0, -0.5F, 1.5F, 1.5F + 15, 1.5F);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public AxisAlignedBB func_149633_g(World world, int x, int y, int z) {
        // The selection box is a 0.6-wide column in the middle of the cell, 2 blocks tall.
        return AxisAlignedBB.func_72330_a(x + 0.2, y, z + 0.2, x + 0.8, y + 2, z + 0.8);
    }

    @Override
    protected TileAngleLightNormal createNewAngleTileEntity(World world, int metadata) {
        return new GlideSlopeTile();
    }
}
