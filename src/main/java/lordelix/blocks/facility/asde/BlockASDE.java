/*
 * Block that creates an ASDE tile entity, with bounds that reach far past its own cell and a
 * smaller selection box.
 */
package lordelix.blocks.facility.asde;

import lordelix.modcore.normal.BlockNormal;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class BlockASDE extends BlockNormal {
    public BlockASDE() {
        super();
        func_149663_c("ASDE");
        func_149658_d("lordelix:ASDE");
        // The bounds run from -3.1 to 4.1 on x and z, which is 3.1 blocks past each side, and 9
        // blocks up.
        func_149676_a(-3.1F, 0, -3.1F, 4.1F, 9, 4.1F);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public AxisAlignedBB func_149633_g(World world, int x, int y, int z) {
        // The selection box is 5 by 5 blocks, from x-2 to x+3, and 6 blocks tall.
        return AxisAlignedBB.func_72330_a(x - 2, y, z - 2, x + 3, y + 6, z + 3);
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata) {
        return new TileASDE();
    }
}
