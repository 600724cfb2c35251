/*
 * Approach light block. Every click opens the ApproachLight screen for the clicked coordinates and
 * counts as handled. Each placement gets a new ApproachLightTile through the angle-light base
 * class's tile hook; this override ignores the metadata.
 */
package lordelix.blocks.light.approachlight;

import lordelix.ModLordeLix;
import lordelix.modcore.commonver.GuiID;
import lordelix.modcore.normal.BlockAngleLightNormal;
import lordelix.modcore.normal.TileAngleLightNormal;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class BlockApproachLight extends BlockAngleLightNormal {

	public BlockApproachLight() {
		super();
		this.func_149663_c("ApproachLight");
		this.func_149658_d("lordelix:ApproachLight");
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		player.openGui(ModLordeLix.instance, GuiID.ApproachLight.getID(), world, x, y, z);
		return true;
	}

	@Override
	protected TileAngleLightNormal createNewAngleTileEntity(World world, int metadata) {
		return new ApproachLightTile();
	}
}
