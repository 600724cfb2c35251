/*
 * Checks that station data kept under the old folder and file names is still read. The current
 * stations are saved first. The data folder is then renamed to the old spelling, and its file
 * replaced with a one-entry old-format file. That file is loaded, and a login sends its entry to
 * the player. Loading the entry's chunk, where no station stands, must drop it from the new file.
 * The saved stations are then written back, reloaded and sent again so other tests find them.
 */
package lordelix.modsystem.navigation.ils;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import lordelix.TestHost;
import lordelix.modsystem.apmdatamanager.FrequencyNavDataFileManager;
import lordelix.modsystem.navigation.NavRadioData;
import lordelix.util.Vec3I;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NavFreqManagerTest {

	/** An old-format file in the old folder is read at start, reaches the player at login, and its entry is dropped when its chunk loads with no station. */
	@Test
	void theOldFileIsReadSentAtLoginAndAStaleEntryDroppedOnChunkLoad() throws Exception {
		Host host = TestHost.get();
		File dir = new File(host.runDir, "world/AirportMod"), old = new File(host.runDir, "world/AirpotMod");
		HashMap<Integer, HashMap<Vec3I, NavRadioData>> stations = FrequencyNavDataFileManager.INSTANCE.loadFreqNavData();
		// The rename must succeed and the new-name file be deleted, so the load can only find the
		// old file.
		assertTrue(dir.renameTo(old) && new File(old, "NavPointData.xml").delete());
		Files.write(new File(old, "LandPointData.xml").toPath(), ("<Data><FileFormat Version=\"1\"/><FreqencyList>"
				+ "<FreqencyUseData freqencyID=\"7\" posX=\"2190\" posY=\"64\" posZ=\"2190\" Ang=\"90.0\">OLD</FreqencyUseData></FreqencyList></Data>").getBytes());
		NavFreqManager.Companion.loadUseMapSerFromFile();
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(host.player));
		host.tick(1);
		// The old file's Ang attribute arrives as the ILS entry's AngDeg.
		assertEquals(90.0, ((ILSData) NavFreqManager.Companion.getNavInfo().get(7).get(new Vec3I(2190, 64, 2190))).AngDeg);
		// Chunk coordinates are block coordinates shifted right by 4: 2190 >> 4 is 136.
		host.world.func_72964_e(2190 >> 4, 2190 >> 4);
		assertFalse(new String(Files.readAllBytes(new File(dir, "NavPointData.xml").toPath())).contains("OLD"));
		// the stations of the other tests come back
		new File(dir, "LandPointData.xml").delete();
		FrequencyNavDataFileManager.INSTANCE.writeFreqNavData(stations);
		NavFreqManager.Companion.loadUseMapSerFromFile();
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(host.player));
		host.tick(1);
	}
}
