/*
 * Localizer block. Every click opens the Localizer screen for the clicked coordinates and counts
 * as handled. Each placement gets a new LocalizerTile through the angle-light base class's tile
 * hook; this override ignores the metadata.
 */
package lordelix.blocks.facility.localizer;

import lordelix.ModLordeLix;
import lordelix.modcore.commonver.GuiID;
import lordelix.modcore.normal.BlockAngleLightNormal;
import lordelix.modcore.normal.TileAngleLightNormal;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class BlockLocalizer extends BlockAngleLightNormal {

	public BlockLocalizer() {
		super();
		this.func_149663_c("Localizer");
		this.func_149658_d("lordelix:Localizer");
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		player.openGui(ModLordeLix.instance, GuiID.Localizer.getID(), world, x, y, z);
		return true;
	}

	@Override
	protected TileAngleLightNormal createNewAngleTileEntity(World world, int metadata) {
		return new LocalizerTile();
	}
}
