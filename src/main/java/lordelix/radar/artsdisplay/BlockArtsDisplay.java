/*
 * The ARTS display block creates an ArtsDisplayTile. Using the block on the server signs the
 * player up as a radar receiver and sends them the current targets and strips. On both sides it
 * then opens the display screen at the block's own coordinates.
 */
package lordelix.radar.artsdisplay;

import lordelix.ModLordeLix;
import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.commonver.GuiID;
import lordelix.modcore.normal.BlockNormal;
import lordelix.radar.system.RadarSystemServer;
import lordelix.radar.system.syncmessage.RadarNewStripDataSerToCli;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockArtsDisplay extends BlockNormal {

	public BlockArtsDisplay() {
		super();
		this.func_149663_c("ArtsDisplay");
		this.func_149658_d("lordelix:ArtsDisplay");
		this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int p_149727_6_, float p_149727_7_, float p_149727_8_, float p_149727_9_) {
		// field_72995_K is true in the client world, so only the server casts the player to
		// EntityPlayerMP and touches RadarSystemServer.
		if (!world.field_72995_K) {
			// The player receives the radar from now on, starting with the whole picture.
			EntityPlayerMP playerMP = (EntityPlayerMP) player;
			RadarSystemServer.addReceiverPlayer(playerMP);
			PacketHandlerAPM.sendPacketEPM(new RadarNewStripDataSerToCli(RadarSystemServer.radarDataList, RadarSystemServer.stripList), playerMP);
		}
		// Runs on client and server alike, so the gui handler gets the same id and x, y, z on both
		// sides.
		player.openGui(ModLordeLix.instance, GuiID.ArtsDisplay.getID(), world, x, y, z);
		return true;
	}

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new ArtsDisplayTile();
	}
}
