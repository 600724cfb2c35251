package lordelix.modcore.config;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import lordelix.TestHost;
import lordelix.blocks.light.endlight.EndLightModel;
import lordelix.blocks.light.endlight.TileEndLight;
import lordelix.modcore.DisplayListIDs;
import lordelix.modsystem.ModelSwitcherDataBank;
import lordelix.modsystem.navigation.ils.CommandILSManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.config.Configuration;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

class APMConfigTest {

	@Test
	void theFileIsMadeOrReadBackClampedAndAChangeEventSwitchesTheRenderersModels() throws Exception {
		Host host = TestHost.get();
		File file = new File(host.runDir, "config-issue9/LordeLix.cfg");
		file.delete();
		APMConfig.loadConfig(new FMLPreInitializationEvent(file));
		String made = read(file);
		assertTrue(made.contains("I:ApproachAng=5\n") && made.contains("B:UseWeightModel=true\n") && made.contains("        mcheli.MCH.E.Flare\n"));

		Files.write(file.toPath(), made.replace("I:ApproachAng=5", "I:ApproachAng=200").getBytes());
		APMConfig.loadConfig(new FMLPreInitializationEvent(file));
		assertEquals(90, APMConfig.INSTANCE.getApproachAng());
		assertEquals(90.0, CommandILSManager.ilsApproachAngDeg);
		assertTrue(read(file).contains("I:ApproachAng=90\n"));

		// the config screen changes UseWeightModel and posts the event
		Files.write(file.toPath(), read(file).replace("B:UseWeightModel=true", "B:UseWeightModel=false").getBytes());
		APMConfig.config = new Configuration(file, "1.0.1", true);
		DisplayListIDs.VORDME = 7;
		FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent("LordeLix"));
		assertFalse(APMConfig.UseWeightModel);
		assertEquals(-1, DisplayListIDs.VORDME);
		Object renderer = ClientRegistry.renderers.get(TileEndLight.class);
		Object model = field(renderer, renderer.getClass(), "modelElClearBoard");
		assertSame(ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix", "models/LightRunwayEndLight.obj")), field(model, EndLightModel.class, "modelBase"));

		// back to the host's file and the heavy models
		APMConfig.config = new Configuration(new File(host.runDir, "config/LordeLix.cfg"), "1.0.1", true);
		FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent("LordeLix"));
		assertTrue(APMConfig.UseWeightModel);
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	private static Object field(Object o, Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
