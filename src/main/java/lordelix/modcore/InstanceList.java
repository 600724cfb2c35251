/*
 * Registers all of the mod's content in one call made during init: fifteen blocks, the tile entity
 * class of each, and three mod entities. Each registered block is kept in a static field. The
 * blocks come in two groups: seven plain blocks with the default item, and eight angle blocks
 * whose item is ItemBlockAngleLight. Everything here is keyed by a string name, and saved worlds
 * refer to those names, so renaming any of them affects existing saves.
 */
package lordelix.modcore;

import lordelix.blocks.facility.asde.BlockASDE;
import lordelix.blocks.facility.asde.TileASDE;
import lordelix.blocks.facility.glideslope.GlideSlopeBlock;
import lordelix.blocks.facility.glideslope.GlideSlopeTile;
import lordelix.blocks.facility.guidepanel.BlockGuidePanel;
import lordelix.blocks.facility.guidepanel.TileGuidePanel;
import lordelix.blocks.facility.localizer.BlockLocalizer;
import lordelix.blocks.facility.localizer.LocalizerTile;
import lordelix.blocks.facility.pbb.BlockPBB;
import lordelix.blocks.facility.pbb.PBBDriverSeat;
import lordelix.blocks.facility.pbb.TilePBB;
import lordelix.blocks.facility.psr.BlockPSR;
import lordelix.blocks.facility.psr.TilePSR;
import lordelix.blocks.facility.runwaynumber.BlockRunwayNumber;
import lordelix.blocks.facility.runwaynumber.TileRunwayNumber;
import lordelix.blocks.light.aerodromebeacon.BlockAerodromeBeacon;
import lordelix.blocks.light.aerodromebeacon.TileAerodromeBeacon;
import lordelix.blocks.light.approachlight.ApproachLightTile;
import lordelix.blocks.light.approachlight.BlockApproachLight;
import lordelix.blocks.light.apronlighting.ApronLightingBlock;
import lordelix.blocks.light.apronlighting.ApronLightingTile;
import lordelix.blocks.light.apronlighting.lightair.BlockLightAir;
import lordelix.blocks.light.apronlighting.lightair.TileLightAir;
import lordelix.blocks.light.endlight.BlockEndLight;
import lordelix.blocks.light.endlight.TileEndLight;
import lordelix.blocks.light.obstaclelight.BlockObstacleLight;
import lordelix.blocks.light.obstaclelight.TileObstacleLight;
import lordelix.modcore.normal.ItemBlockAngleLight;
import lordelix.modsystem.navigation.autopilot.EntityAutopilotCarrier;
import lordelix.modsystem.navigation.vordme.BlockVORDME;
import lordelix.modsystem.navigation.vordme.TileVORDME;
import lordelix.radar.artsdisplay.ArtsDisplayTile;
import lordelix.radar.artsdisplay.BlockArtsDisplay;
import lordelix.towingcar.EntityTowingCar;

import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;

/**
 * The mod's blocks, and the registration of its blocks, tile entities and entities.
 */
public class InstanceList {

	/**
	 * Each field is null until register runs, so code that reads one before init sees null.
	 */
	public static Block blockVORDME;
	public static Block blockASDE;
	public static Block blockPBB;
	public static Block blockAerodromeBeacon;
	public static Block blockObstacleLight;
	public static Block blockArtsDisplay;
	public static Block blockLightAir;
	public static Block blockGlideSlope;
	public static Block blockPSR;
	public static Block blockApronLighting;
	public static Block blockApproachLight;
	public static Block blockEndLight;
	public static Block blockLocalizer;
	public static Block blockGuidePanel;
	public static Block blockRunwayNumber;

	/**
	 * mod must be the mod instance, because the entity registrations below bind each entity to it.
	 * This must run once, before anything uses the block fields.
	 */
	public static void register(Object mod) {
		// Without an item class, registerBlock gives each of these seven blocks FML's default
		// ItemBlock.
		blockVORDME = GameRegistry.registerBlock(new BlockVORDME(), "VORDME");
		blockASDE = GameRegistry.registerBlock(new BlockASDE(), "ASDE");
		blockPBB = GameRegistry.registerBlock(new BlockPBB(), "PBB");
		blockAerodromeBeacon = GameRegistry.registerBlock(new BlockAerodromeBeacon(), "AerodromeBeacon");
		blockObstacleLight = GameRegistry.registerBlock(new BlockObstacleLight(), "ObstacleLight");
		blockArtsDisplay = GameRegistry.registerBlock(new BlockArtsDisplay(), "ArtsDisplay");
		blockLightAir = GameRegistry.registerBlock(new BlockLightAir(), "LightAir");
		// The angle blocks are placed with the item that sets their angle step.
		blockGlideSlope = GameRegistry.registerBlock(new GlideSlopeBlock(), ItemBlockAngleLight.class, "GlideSlope");
		blockPSR = GameRegistry.registerBlock(new BlockPSR(), ItemBlockAngleLight.class, "PSR");
		blockApronLighting = GameRegistry.registerBlock(new ApronLightingBlock(), ItemBlockAngleLight.class, "ApronLighting");
		blockApproachLight = GameRegistry.registerBlock(new BlockApproachLight(), ItemBlockAngleLight.class, "ApproachLight");
		blockEndLight = GameRegistry.registerBlock(new BlockEndLight(), ItemBlockAngleLight.class, "EndLight");
		blockLocalizer = GameRegistry.registerBlock(new BlockLocalizer(), ItemBlockAngleLight.class, "Localizer");
		blockGuidePanel = GameRegistry.registerBlock(new BlockGuidePanel(), ItemBlockAngleLight.class, "GuidePanel");
		blockRunwayNumber = GameRegistry.registerBlock(new BlockRunwayNumber(), ItemBlockAngleLight.class, "RunwayNumber");

		// Tile entity names are the ids saved with each tile, so renaming one stops saved tiles of
		// that kind from loading.
		GameRegistry.registerTileEntity(TileVORDME.class, "TileVORDME");
		GameRegistry.registerTileEntity(TileASDE.class, "TileASDE");
		GameRegistry.registerTileEntity(TilePBB.class, "TilePBB");
		GameRegistry.registerTileEntity(TileAerodromeBeacon.class, "TileAerodromeBeacon");
		GameRegistry.registerTileEntity(TileObstacleLight.class, "TileObstacleLight");
		GameRegistry.registerTileEntity(ArtsDisplayTile.class, "ArtsDisplayTile");
		GameRegistry.registerTileEntity(TileLightAir.class, "TileLightAir");
		GameRegistry.registerTileEntity(GlideSlopeTile.class, "GlideSlopeTile");
		GameRegistry.registerTileEntity(TilePSR.class, "TilePSR");
		GameRegistry.registerTileEntity(ApronLightingTile.class, "ApronLightingTile");
		GameRegistry.registerTileEntity(ApproachLightTile.class, "ApproachLightTile");
		GameRegistry.registerTileEntity(TileEndLight.class, "TileEndLight");
		GameRegistry.registerTileEntity(LocalizerTile.class, "LocalizerTile");
		GameRegistry.registerTileEntity(TileGuidePanel.class, "TileGuidePanel");
		GameRegistry.registerTileEntity(TileRunwayNumber.class, "TileRunwayNumber");

		// The arguments after the mod are the tracking range in blocks, the update interval in
		// ticks and whether velocity is sent. These two entities are tracked within 80 blocks,
		// updated every tick, and sent with velocity. The per-mod ids 0 to 2 must stay unique and
		// stable.
		EntityRegistry.registerModEntity(EntityTowingCar.class, "TowingCar", 0, mod, 80, 1, true);
		EntityRegistry.registerModEntity(PBBDriverSeat.class, "PBBDriverSeat", 1, mod, 80, 1, true);
		// The carrier is tracked out to 250 blocks, much farther than the other two.
		EntityRegistry.registerModEntity(EntityAutopilotCarrier.class, "AutopilotCarrier", 2, mod, 250, 1, true);
	}
}
