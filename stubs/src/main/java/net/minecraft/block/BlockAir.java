// Stand-in for Minecraft 1.7.10's BlockAir: empty space.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/**
 * Unlike Minecraft's air, this air stays opaque with render type 0.
 */
public class BlockAir extends Block {
    public BlockAir() {
        super(Material.field_151579_a);
        func_149663_c("air");
    }

    @Override
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        return null;
    }
}
