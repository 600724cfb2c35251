/*
 * Runway end light block with no click action. It only supplies a TileEndLight for each placement,
 * through the angle-light base class's tile hook.
 */
package lordelix.blocks.light.endlight;

import lordelix.modcore.normal.BlockAngleLightNormal;
import lordelix.modcore.normal.TileAngleLightNormal;

import net.minecraft.world.World;

public class BlockEndLight extends BlockAngleLightNormal {

	public BlockEndLight() {
		super();
		this.func_149663_c("EndLight");
		this.func_149658_d("lordelix:EndLight");
	}

	@Override
	protected TileAngleLightNormal createNewAngleTileEntity(World world, int metadata) {
		return new TileEndLight();
	}
}
