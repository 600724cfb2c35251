/*
 * Light output is read per position from metadata, so one registered block covers every light
 * level. Each placed block also carries a TileLightAir.
 */
package lordelix.blocks.light.apronlighting.lightair;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * The invisible air that an apron floodlight lights: nothing collides with it, and its metadata is its light level.
 */
public class BlockLightAir extends BlockContainer {

	public BlockLightAir() {
		super(Material.field_151579_a);
		this.func_149663_c("LightAir");
	}

	/**
	 * Metadata is four bits, so the level runs from 0 to 15; metadata 0 gives no light.
	 */
	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z) {
		return world.func_72805_g(x, y, z);
	}

	@Override
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
		return null;
	}

	@Override
	public int func_149645_b() {
		return -1;
	}

	@Override
	public boolean func_149662_c() {
		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new TileLightAir();
	}
}
