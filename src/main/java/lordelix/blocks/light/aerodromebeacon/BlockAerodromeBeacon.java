/*
 * Defines the beacon block, whose bounds and highlight box cover a 2x9x2 area centred on its own
 * cell, and gives each placed block its own beacon tile.
 */
package lordelix.blocks.light.aerodromebeacon;

import lordelix.modcore.normal.BlockNormal;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class BlockAerodromeBeacon extends BlockNormal {

    public BlockAerodromeBeacon(){
        super();
        func_149663_c("AerodromeBeacon");
        func_149658_d("lordelix:Aerodrome");
        // Extends half a block past each side and nine blocks up.
        func_149676_a(-0.5F,0,-0.5F,1.5F,9,1.5F);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public AxisAlignedBB func_149633_g(World world, int x, int y, int z){
        // The client highlight box matches the block bounds, placed at this block's world
        // position.
        return AxisAlignedBB.func_72330_a(x-0.5, y, z-0.5, x+1.5, y+9, z+1.5);
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata) {
        return new TileAerodromeBeacon();
    }
}
