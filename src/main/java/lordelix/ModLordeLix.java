/*
 * Entry point of the mod, driven by FML's lifecycle events in order. preInit loads the config.
 * init registers blocks, tile entities and entities, the GUI handler, the network messages, the
 * event-bus listeners and the side proxy. serverStarting adds the command and reloads the saved
 * navigation-frequency and ILS data. The class also listens on the FML bus for logins, sending
 * each joining player the frequency usage data, and for logouts, dropping the player from the
 * radar's receivers.
 */
package lordelix;

import lordelix.modcore.AirportEventManager;
import lordelix.modcore.InstanceList;
import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.command.CommandAPL;
import lordelix.modcore.config.APMConfig;
import lordelix.modcore.gui.GuiHandlerAPM;
import lordelix.modcore.proxy.APLProxy;
import lordelix.modsystem.apmdatamanager.CommandILSDataFileManager;
import lordelix.modsystem.navigation.ils.NavFreqManager;
import lordelix.radar.system.RadarSystemServer;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.MinecraftForge;

@Mod(modid = ModLordeLix.MODID, name = "Airport Mod", version = "1.0.1", guiFactory = "lordelix.modcore.config.APMGuiFactory")
public class ModLordeLix {

	public static final String MODID = "LordeLix";

	@Mod.Instance(MODID)
	public static ModLordeLix instance;

	@SidedProxy(clientSide = "lordelix.modcore.proxy.APLClientProxy", serverSide = "lordelix.modcore.proxy.APLCommonProxy")
	public static APLProxy proxy;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		APMConfig.loadConfig(event);
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		// Gets this instance because the mod entities are registered against the mod object.
		InstanceList.register(this);
		NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandlerAPM());
		PacketHandlerAPM.init();
		FMLCommonHandler.instance().bus().register(AirportEventManager.INSTANCE);
		FMLCommonHandler.instance().bus().register(APMConfig.EventHandler.INSTANCE);
		// Registering this object is what lets the login and logout handlers below receive events;
		// those events arrive on the FML bus, not on MinecraftForge.EVENT_BUS.
		FMLCommonHandler.instance().bus().register(this);
		MinecraftForge.EVENT_BUS.register(NavFreqManager.Companion.getINSTANCE());
		proxy.init();
		proxy.registerRenderer();
	}

	@Mod.EventHandler
	public void serverStarting(FMLServerStartingEvent event) {
		event.registerServerCommand(new CommandAPL());
		// Runs at each server start, not once per game launch as init does.
		NavFreqManager.Companion.loadUseMapSerFromFile();
		CommandILSDataFileManager.INSTANCE.loadILSData();
	}

	@SubscribeEvent
	public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		NavFreqManager.Companion.sendUseDataToPlayer((EntityPlayerMP) event.player);
	}

	@SubscribeEvent
	public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		RadarSystemServer.removeReceiverPlayer((EntityPlayerMP) event.player);
	}
}
