/*
 * Runs the client side of the mod. At startup it registers the /ILS client command and the key
 * bindings, then listens for key input to open the autopilot panel, and binds each tile class to
 * its renderer. After each frame it chooses an ILS or nav station from the /ILS settings or the
 * nav radio, and draws needles at the top left of the screen for the lateral deviation and, for an
 * ILS, the vertical deviation.
 */
package lordelix.modcore.proxy;

import lordelix.ModLordeLix;
import lordelix.blocks.facility.asde.ASDERenderer;
import lordelix.blocks.facility.asde.TileASDE;
import lordelix.blocks.facility.glideslope.GlideSlopeRendere;
import lordelix.blocks.facility.glideslope.GlideSlopeTile;
import lordelix.blocks.facility.guidepanel.GuidePanelRenderer;
import lordelix.blocks.facility.guidepanel.TileGuidePanel;
import lordelix.blocks.facility.localizer.LocalizerRenderer;
import lordelix.blocks.facility.localizer.LocalizerTile;
import lordelix.blocks.facility.pbb.PBBRenderer;
import lordelix.blocks.facility.pbb.TilePBB;
import lordelix.blocks.facility.psr.PSRRendere;
import lordelix.blocks.facility.psr.TilePSR;
import lordelix.blocks.facility.runwaynumber.RunwayNumberRenderer;
import lordelix.blocks.facility.runwaynumber.TileRunwayNumber;
import lordelix.blocks.light.aerodromebeacon.AerodromeBeaconRenderer;
import lordelix.blocks.light.aerodromebeacon.TileAerodromeBeacon;
import lordelix.blocks.light.approachlight.ApproachLightRenderer;
import lordelix.blocks.light.approachlight.ApproachLightTile;
import lordelix.blocks.light.apronlighting.ApronLightingRenderer;
import lordelix.blocks.light.apronlighting.ApronLightingTile;
import lordelix.blocks.light.endlight.EndLightRenderer;
import lordelix.blocks.light.endlight.TileEndLight;
import lordelix.blocks.light.obstaclelight.ObstacleLightRenderer;
import lordelix.blocks.light.obstaclelight.TileObstacleLight;
import lordelix.modcore.commonver.GuiID;
import lordelix.modcore.config.APMKeyConfig;
import lordelix.modsystem.navigation.ClientNavSetting;
import lordelix.modsystem.navigation.EnumNavMode;
import lordelix.modsystem.navigation.autopilot.AutopilotSettingCli;
import lordelix.modsystem.navigation.autopilot.EnumRollMode;
import lordelix.modsystem.navigation.frequency.FrequencyID;
import lordelix.modsystem.navigation.ils.CommandILSCli;
import lordelix.modsystem.navigation.ils.CommandILSManager;
import lordelix.modsystem.navigation.ils.ILSData;
import lordelix.modsystem.navigation.ils.ILSUseDataSet;
import lordelix.modsystem.navigation.ils.NavFreqManager;
import lordelix.modsystem.navigation.ils.NavUseDataSet;
import lordelix.modsystem.navigation.navsetting.NavSettingCli;
import lordelix.modsystem.navigation.vordme.TileVORDME;
import lordelix.modsystem.navigation.vordme.VORDMERenderer;
import lordelix.util.ParentEntityGetter;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;

import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

import net.minecraftforge.client.ClientCommandHandler;

/**
 * Client-side proxy: the client command, the key bindings and their keys, the tile renderers and the ILS
 * deviation shown after each frame.
 */
public class APLClientProxy extends APLProxy {

	@Override
	public void init() {
		ClientCommandHandler.instance.registerCommand(new CommandILSCli());
		// The bindings must exist before key events arrive, since onKeyInput looks one up by name
		// and an unknown name throws.
		APMKeyConfig.init();
		// Registers this object so its @SubscribeEvent method receives key events from the FML
		// bus.
		FMLCommonHandler.instance().bus().register(this);
	}

	/**
	 * The autopilot panel key opens the panel of the aircraft the player rides; on foot it does nothing.
	 */
	@SubscribeEvent
	public void onKeyInput(InputEvent.KeyInputEvent event) {
		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		// isPressed is checked first, so a press made on foot is consumed and does not open the
		// panel later once the player boards.
		if (APMKeyConfig.isPressed("Autopilot_Open") && ParentEntityGetter.getParent(player) != player) {
			// The position is 0,0,0 because GuiHandlerAPM builds the autopilot screen without
			// reading the tile.
			player.openGui(ModLordeLix.instance, GuiID.Autopilot.getID(), player.field_70170_p, 0, 0, 0);
		}
	}

	/**
	 * Each tile class gets its own renderer instance; an unbound tile class gets no special
	 * rendering.
	 */
	@Override
	public void registerRenderer() {
		ClientRegistry.bindTileEntitySpecialRenderer(ApproachLightTile.class, new ApproachLightRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileAerodromeBeacon.class, new AerodromeBeaconRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileEndLight.class, new EndLightRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileObstacleLight.class, new ObstacleLightRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(ApronLightingTile.class, new ApronLightingRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileASDE.class, new ASDERenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(GlideSlopeTile.class, new GlideSlopeRendere());
		ClientRegistry.bindTileEntitySpecialRenderer(TileGuidePanel.class, new GuidePanelRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(LocalizerTile.class, new LocalizerRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TilePBB.class, new PBBRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TilePSR.class, new PSRRendere());
		ClientRegistry.bindTileEntitySpecialRenderer(TileRunwayNumber.class, new RunwayNumberRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileVORDME.class, new VORDMERenderer());
	}

	/**
	 * While the ILS guides (/ILS or the panel's nav mode), how far the aircraft is off the localizer
	 * centre line and, for an ILS, off the glide path, from the /ILS position or from the station on
	 * the nav radio's active frequency (under LNAV, which has no VOR course, an ILS only); nothing out of
	 * reception. With Approach, touching down ends it.
	 */
	@Override
	public void onRenderTickPost() {
		Minecraft mc = Minecraft.func_71410_x();
		// Returns when no player exists yet, for example before a world is loaded.
		if (mc.field_71439_g == null || ClientNavSetting.INSTANCE.getNavMode() == EnumNavMode.OFF) return;
		// Turning the mode off and clearing approaching makes every later frame return at the
		// first check.
		if (CommandILSManager.approaching && ParentEntityGetter.isOnGrownd(mc.field_71439_g, true)) {
			ClientNavSetting.INSTANCE.setNavMode(EnumNavMode.OFF);
			CommandILSManager.approaching = false;
			return;
		}
		Entity aircraft = ParentEntityGetter.getParent(mc.field_71439_g);
		NavUseDataSet data;
		if (ClientNavSetting.INSTANCE.getNavMode() == EnumNavMode.NAV) {
			// The nav radio's active frequency picks the station, and the flag is true only under
			// LNAV.
			data = NavFreqManager.Companion.getActiveNav(aircraft, NavSettingCli.INSTANCE.getNavFreqActiveID(), AutopilotSettingCli.INSTANCE,
					AutopilotSettingCli.INSTANCE.getRollMode() == EnumRollMode.LNAV, false);
		} else {
			// A temporary ILSData with an empty name and frequency ID -1, placed at the /ILS
			// centre and angle and offered as the only candidate.
			ILSData ils = new ILSData("", CommandILSManager.centerX, CommandILSManager.centerY, CommandILSManager.centerZ, CommandILSManager.ilsAngDeg, new FrequencyID(-1));
			ils.setRadioWideRangeRad(CommandILSManager.ilsWideAngRad);
			data = NavFreqManager.Companion.getActiveNav(aircraft, Collections.singletonList(ils), AutopilotSettingCli.INSTANCE, true, false);
		}
		if (data == null) return;
		// LOC is drawn at y 10 and G/S at y 22, one row below. A non-ILS result, such as a VOR,
		// draws only LOC.
		drawNeedle(mc, "LOC", Math.toDegrees(data.diffPosYaw), 10);
		if (data instanceof ILSUseDataSet) drawNeedle(mc, "G/S", Math.toDegrees(((ILSUseDataSet) data).diffPosPitch), 22);
	}

	/**
	 * A needle on a bar 100 wide, 2.5 pixels a degree from its middle, and the value in degrees.
	 */
	private static void drawNeedle(Minecraft mc, String name, double deg, int y) {
		// The bar runs from x 10 to 110 with its middle at 60. The pixel offset is clamped to ±50,
		// so the needle is pinned at either end beyond ±20 degrees. The int cast truncates toward
		// zero. For example, 4 degrees gives 60 + 10 = 70, 1.3 degrees gives 3.25, truncated to 3,
		// so 63, and -30 degrees gives -75, clamped to -50, so 10.
		int needle = 60 + (int) Math.max(-50, Math.min(50, deg * 2.5));
		// A one-pixel white line at y+4, the middle row of the 9-pixel needle.
		Gui.func_73734_a(10, y + 4, 110, y + 5, 0xFFFFFFFF);
		// The needle is 2 pixels wide and 9 high, in opaque magenta (ARGB).
		Gui.func_73734_a(needle - 1, y, needle + 1, y + 9, 0xFFFF00FF);
		// The label sits right of the bar and shows one decimal, so 4 degrees reads "LOC 4.0".
		mc.field_71466_p.func_78276_b(String.format("%s %.1f", name, deg), 115, y, 0xFFFFFF);
	}
}
