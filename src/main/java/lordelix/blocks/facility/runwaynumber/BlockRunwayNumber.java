/*
 * Runway number block. Every click opens the RunwayNumber screen for the clicked coordinates and
 * counts as handled. Each placement gets a new TileRunwayNumber through the angle-light base
 * class's tile hook; this override ignores the metadata.
 */
package lordelix.blocks.facility.runwaynumber;

import lordelix.ModLordeLix;
import lordelix.modcore.commonver.GuiID;
import lordelix.modcore.normal.BlockAngleLightNormal;
import lordelix.modcore.normal.TileAngleLightNormal;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class BlockRunwayNumber extends BlockAngleLightNormal {

	public BlockRunwayNumber() {
		super();
		this.func_149663_c("RunwayNumber");
		this.func_149658_d("lordelix:RunwayNumber");
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		player.openGui(ModLordeLix.instance, GuiID.RunwayNumber.getID(), world, x, y, z);
		return true;
	}

	@Override
	protected TileAngleLightNormal createNewAngleTileEntity(World world, int metadata) {
		return new TileRunwayNumber();
	}
}
