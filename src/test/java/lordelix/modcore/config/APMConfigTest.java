/*
 * Exercises the config loader and its in-game screen. A fresh file in a separate folder is made
 * with defaults. An out-of-range ApproachAng of 200 is then read back as 90, written back clamped,
 * and copied to the ILS manager. Against the host's own file, the mods list screen sets the angle
 * and turns UseWeightModel off. The test checks the file, the ILS angle, the reset VORDME display
 * list id and the end light renderer's model, then sets the heavy models and 5 degrees back.
 */
package lordelix.modcore.config;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import lordelix.TestHost;
import lordelix.blocks.light.endlight.EndLightModel;
import lordelix.blocks.light.endlight.TileEndLight;
import lordelix.modcore.DisplayListIDs;
import lordelix.modsystem.ModelSwitcherDataBank;
import lordelix.modsystem.navigation.ils.CommandILSManager;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

class APMConfigTest {

	@Test
	void theFileIsMadeOrReadBackClampedAndTheConfigScreenChangesItAndSwitchesTheModels() throws Exception {
		Host host = TestHost.get();
		File file = new File(host.runDir, "config-issue9/LordeLix.cfg");
		// Deleting the file first makes the load create it, so the checks see only the defaults.
		file.delete();
		APMConfig.loadConfig(new FMLPreInitializationEvent(file));
		String made = read(file);
		assertTrue(made.contains("I:ApproachAng=5\n") && made.contains("B:UseWeightModel=true\n") && made.contains("        mcheli.MCH.E.Flare\n"));

		Files.write(file.toPath(), made.replace("I:ApproachAng=5", "I:ApproachAng=200").getBytes());
		APMConfig.loadConfig(new FMLPreInitializationEvent(file));
		assertEquals(90, APMConfig.INSTANCE.getApproachAng());
		assertEquals(90.0, CommandILSManager.ilsApproachAngDeg);
		assertTrue(read(file).contains("I:ApproachAng=90\n"));

		// the mods list's config screen sets ApproachAng and UseWeightModel in the host's file, and the handler switches the models
		File hostFile = new File(host.runDir, "config/LordeLix.cfg");
		APMConfig.loadConfig(new FMLPreInitializationEvent(hostFile));
		// Set to 7 so that reading -1 later shows the model switch reset this id.
		DisplayListIDs.VORDME = 7;
		TestHost.play("config", "click 0", "type 7", "key RETURN", "click 1", "click 2000");
		assertNull(host.screen());
		assertTrue(read(hostFile).contains("I:ApproachAng=7\n") && read(hostFile).contains("B:UseWeightModel=false\n"));
		assertEquals(7.0, CommandILSManager.ilsApproachAngDeg);
		assertEquals(-1, DisplayListIDs.VORDME);
		Object renderer = ClientRegistry.renderers.get(TileEndLight.class);
		// Reaches the renderer's private model field, then the model's private modelBase, by
		// reflection.
		Object model = field(renderer, renderer.getClass(), "model");
		assertSame(ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix", "models/LightRunwayEndLight.obj")), field(model, EndLightModel.class, "modelBase"));

		// back to the heavy models and 5 degrees
		TestHost.play("config", "click 0", "type 5", "key RETURN", "click 1", "click 2000");
		assertTrue(APMConfig.UseWeightModel);
		assertEquals(5.0, CommandILSManager.ilsApproachAngDeg);
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	/**
	 * Reads a declared field by name, opening private access first. type must be the declaring
	 * class, since getDeclaredField does not search superclasses.
	 */
	private static Object field(Object o, Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
