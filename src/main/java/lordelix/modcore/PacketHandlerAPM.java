/*
 * Sets up the mod's single SimpleNetworkWrapper channel and offers send helpers around it. init
 * must run once on both client and server before any message is sent, because each message type is
 * known only by the number its place in the registration order gives it. The helpers differ only
 * in who receives: the server, every client, one player, a list, players within a range of a tile,
 * or players whose chunk is within view distance of a tile.
 */
package lordelix.modcore;

import lordelix.blocks.facility.guidepanel.GuidePanelSync;
import lordelix.blocks.facility.localizer.LocalizerSync;
import lordelix.blocks.facility.pbb.PBBAngShareMessage;
import lordelix.blocks.facility.pbb.PBBDataFlagMessage;
import lordelix.blocks.facility.runwaynumber.SyncRunwayNumberData;
import lordelix.blocks.light.approachlight.ApproachLightSync;
import lordelix.modcore.normal.LightInvertShareMessage;
import lordelix.modsystem.navigation.autopilot.MessageAPCourseSetting;
import lordelix.modsystem.navigation.autopilot.MessageAPEngageSetting;
import lordelix.modsystem.navigation.autopilot.MessageAPPitchSetting;
import lordelix.modsystem.navigation.autopilot.MessageAPRollSetting;
import lordelix.modsystem.navigation.autopilot.MessageAPThrottleSetting;
import lordelix.modsystem.navigation.autopilot.MessageEntityUseFreqData;
import lordelix.modsystem.navigation.frequency.SendToFreqManagerData;
import lordelix.modsystem.navigation.vordme.VORDMESync;
import lordelix.radar.artsdisplay.ArtsDisplayDataSync;
import lordelix.radar.system.syncmessage.RadarDataUpdateSerToCli;
import lordelix.radar.system.syncmessage.RadarNewStripDataSerToCli;
import lordelix.radar.system.syncmessage.StripDataMakeDeleteSync;
import lordelix.radar.system.syncmessage.StripDataWriteSync;
import lordelix.towingcar.TowingDataFlagMessage;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

/**
 * The mod's network channel and its messages.
 */
public class PacketHandlerAPM {

	public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("LordeLix");

	/**
	 * How far, in chunks, a player loads the world around him.
	 */
	private static final int VIEW_DISTANCE = 10;

	/**
	 * Side.SERVER registers a handler for messages arriving at the server, and Side.CLIENT one for
	 * messages arriving at clients. Ids count up from 0 in this order, from TowingDataFlagMessage
	 * at 0 and PBBDataFlagMessage at 1 through StripDataWriteSync at 20. Adding a message anywhere
	 * but the end renumbers every later one.
	 */
	public static void init() {
		int id = 0;
		INSTANCE.registerMessage(TowingDataFlagMessage.class, TowingDataFlagMessage.class, id++, Side.SERVER);
		INSTANCE.registerMessage(PBBDataFlagMessage.class, PBBDataFlagMessage.class, id++, Side.SERVER);
		INSTANCE.registerMessage(PBBAngShareMessage.Companion, PBBAngShareMessage.class, id++, Side.CLIENT);
		both(SyncRunwayNumberData.class, id++);
		both(GuidePanelSync.class, id++);
		both(LocalizerSync.class, id++);
		both(ApproachLightSync.class, id++);
		both(VORDMESync.class, id++);
		INSTANCE.registerMessage(LightInvertShareMessage.class, LightInvertShareMessage.class, id++, Side.CLIENT);
		INSTANCE.registerMessage(SendToFreqManagerData.class, SendToFreqManagerData.class, id++, Side.CLIENT);
		both(MessageEntityUseFreqData.class, id++);
		both(MessageAPEngageSetting.class, id++);
		both(MessageAPThrottleSetting.class, id++);
		both(MessageAPRollSetting.class, id++);
		both(MessageAPCourseSetting.class, id++);
		both(MessageAPPitchSetting.class, id++);
		// ArtsDisplayDataSync takes id 16 on both sides. This line leaves id at 16, and the next
		// line uses 16 before raising it to 17, the same result both() gives in one call.
		INSTANCE.registerMessage(ArtsDisplayDataSync.Companion, ArtsDisplayDataSync.class, id, Side.SERVER);
		INSTANCE.registerMessage(ArtsDisplayDataSync.Companion, ArtsDisplayDataSync.class, id++, Side.CLIENT);
		INSTANCE.registerMessage(RadarDataUpdateSerToCli.class, RadarDataUpdateSerToCli.class, id++, Side.CLIENT);
		INSTANCE.registerMessage(RadarNewStripDataSerToCli.class, RadarNewStripDataSerToCli.class, id++, Side.CLIENT);
		INSTANCE.registerMessage(StripDataMakeDeleteSync.Companion, StripDataMakeDeleteSync.class, id++, Side.CLIENT);
		// The last message takes 20, so no increment follows.
		both(StripDataWriteSync.class, id);
	}

	/**
	 * A message that handles itself on both sides.
	 */
	private static <T extends IMessage & cpw.mods.fml.common.network.simpleimpl.IMessageHandler<T, IMessage>> void both(Class<T> message, int id) {
		// One id registered on each side lets the class be sent either way, with the message class
		// itself as both handlers.
		INSTANCE.registerMessage(message, message, id, Side.SERVER);
		INSTANCE.registerMessage(message, message, id, Side.CLIENT);
	}

	public static void sendPacketServer(IMessage message) {
		INSTANCE.sendToServer(message);
	}

	public static void sendPacketAll(IMessage message) {
		INSTANCE.sendToAll(message);
	}

	public static void sendPacketEPM(IMessage message, EntityPlayerMP player) {
		INSTANCE.sendTo(message, player);
	}

	public static void sendPacketPlayers(IMessage message, List<EntityPlayerMP> players) {
		// Sends one copy per player; an empty list sends nothing.
		for (EntityPlayerMP player : players) {
			INSTANCE.sendTo(message, player);
		}
	}

	public static void sendPacketAround(IMessage message, TileEntity tile, double range) {
		// The target is the centre of the tile's block in the tile's dimension, with range in
		// blocks.
		INSTANCE.sendToAllAround(message, new NetworkRegistry.TargetPoint(tile.func_145831_w().field_73011_w.field_76574_g,
				tile.field_145851_c + 0.5, tile.field_145848_d + 0.5, tile.field_145849_e + 0.5, range));
	}

	/**
	 * Sends to the players within view distance of the tile's chunk.
	 */
	public static void sendPacketPlayersLoadingTheBlock(IMessage message, TileEntity tile) {
		// The world's player list is untyped, hence the cast to EntityPlayerMP.
		for (Object o : tile.func_145831_w().field_73010_i) {
			EntityPlayerMP player = (EntityPlayerMP) o;
			// x >> 4 floors to the chunk. For example, a tile at x 35 and z -20 is in chunk (2,
			// -2): a player whose chunk fields read (12, -2) gets the message (a difference of
			// 10), but one at (13, -2) does not. The area is therefore a 21 by 21 chunk square.
			if (Math.abs(player.field_70176_ah - (tile.field_145851_c >> 4)) <= VIEW_DISTANCE
					&& Math.abs(player.field_70164_aj - (tile.field_145849_e >> 4)) <= VIEW_DISTANCE) {
				INSTANCE.sendTo(message, player);
			}
		}
	}
}
