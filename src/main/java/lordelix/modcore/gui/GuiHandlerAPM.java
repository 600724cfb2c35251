/*
 * Builds the objects for the mod's openGui calls. The server side gets an empty ContainerAirPort
 * for every ID. The client side turns the ID into a GuiID by ordinal and builds the matching
 * screen. Block screens are given the tile at the requested position, and driver screens are given
 * the player.
 */
package lordelix.modcore.gui;

import lordelix.blocks.facility.guidepanel.GuidePanelGui;
import lordelix.blocks.facility.guidepanel.TileGuidePanel;
import lordelix.blocks.facility.localizer.LocalizerGui;
import lordelix.blocks.facility.localizer.LocalizerTile;
import lordelix.blocks.facility.pbb.PBBDriverGui;
import lordelix.blocks.facility.runwaynumber.RunwayNumberGui;
import lordelix.blocks.facility.runwaynumber.TileRunwayNumber;
import lordelix.blocks.light.approachlight.ApproachLightGui;
import lordelix.blocks.light.approachlight.ApproachLightTile;
import lordelix.modcore.commonver.GuiID;
import lordelix.modsystem.navigation.autopilot.AutopilotGui;
import lordelix.modsystem.navigation.vordme.TileVORDME;
import lordelix.modsystem.navigation.vordme.VORDMEGui;
import lordelix.radar.artsdisplay.ArtsDisplayGui;
import lordelix.radar.artsdisplay.ArtsDisplayTile;
import lordelix.towingcar.TowingCarDriverGui;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Opens the screen of a GuiID: a ContainerAirPort on the server, the screen on the client.
 */
public class GuiHandlerAPM implements IGuiHandler {

	@Override
	public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		// The ID and position are ignored, because every screen shares the slot-less container.
		return new ContainerAirPort();
	}

	@Override
	public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		// Read before the switch even for screens that use no tile; those may be opened at 0,0,0.
		TileEntity tile = world.func_147438_o(x, y, z);
		// The ID is an ordinal, so one outside GuiID's range throws
		// ArrayIndexOutOfBoundsException. A tile of another type at the position makes the cast in
		// its case throw ClassCastException.
		switch (GuiID.values()[ID]) {
			case VORDMESetting:
				return new VORDMEGui((TileVORDME) tile);
			case PBBDrive:
				return new PBBDriverGui(player);
			case TowingCarDriver:
				return new TowingCarDriverGui(player);
			case ApproachLight:
				return new ApproachLightGui((ApproachLightTile) tile);
			case Localizer:
				return new LocalizerGui((LocalizerTile) tile);
			case GuidePanel:
				return new GuidePanelGui((TileGuidePanel) tile);
			case RunwayNumber:
				return new RunwayNumberGui((TileRunwayNumber) tile);
			case ArtsDisplay:
				return new ArtsDisplayGui((ArtsDisplayTile) tile);
			case Autopilot:
				return new AutopilotGui();
			default:
				// A GuiID with no case here opens no client screen.
				return null;
		}
	}
}
