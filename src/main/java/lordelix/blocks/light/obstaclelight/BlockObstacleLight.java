/*
 * Obstacle light block holding a TileObstacleLight. A click hands the switch to the tile through
 * ILightModeInvert, passing the world along.
 */
package lordelix.blocks.light.obstaclelight;

import lordelix.modcore.normal.BlockNormal;
import lordelix.modcore.normal.ILightModeInvert;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockObstacleLight extends BlockNormal {

	public BlockObstacleLight() {
		super();
		this.func_149663_c("ObstacleLight");
		this.func_149658_d("lordelix:ObstacleLight");
	}

	/**
	 * Right-click switches the light between flashing and steady.
	 */
	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		TileEntity tile = world.func_147438_o(x, y, z);
		// With no tile, or a tile without ILightModeInvert, nothing changes, yet the click still
		// counts as handled.
		if (tile instanceof ILightModeInvert) {
			((ILightModeInvert) tile).invert(world);
		}
		return true;
	}

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new TileObstacleLight();
	}
}
