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
import lordelix.modsystem.navigation.ils.CommandILSCli;
import lordelix.modsystem.navigation.vordme.TileVORDME;
import lordelix.modsystem.navigation.vordme.VORDMERenderer;
import lordelix.util.ParentEntityGetter;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

import net.minecraftforge.client.ClientCommandHandler;

/**
 * Client-side proxy: the client command, the key bindings and their keys, and the tile renderers.
 */
public class APLClientProxy extends APLProxy {

	@Override
	public void init() {
		ClientCommandHandler.instance.registerCommand(new CommandILSCli());
		APMKeyConfig.init();
		FMLCommonHandler.instance().bus().register(this);
	}

	/**
	 * The autopilot panel key opens the panel of the aircraft the player rides; on foot it does nothing.
	 */
	@SubscribeEvent
	public void onKeyInput(InputEvent.KeyInputEvent event) {
		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		if (APMKeyConfig.isPressed("Autopilot_Open") && ParentEntityGetter.getParent(player) != player) {
			player.openGui(ModLordeLix.instance, GuiID.Autopilot.getID(), player.field_70170_p, 0, 0, 0);
		}
	}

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
}
