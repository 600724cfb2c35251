/*
 * Places a VORDME station, then names and tunes it through its screen. The name and frequency are
 * checked on the server and client tiles, in the nav registry and in the saved XML file. Breaking
 * the block must remove the station from the registry and the file. The player stands beside the
 * station so the screen can be used, and goes back to spawn at the end.
 */
package lordelix.modsystem.navigation.vordme;

import lordelix.TestHost;
import lordelix.modsystem.navigation.ils.NavFreqManager;
import lordelix.util.Vec3I;
import net.minecraft.client.gui.GuiScreen;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.io.File;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VORDMETest {

	@Test
	void aStationNamedAndTunedInItsScreenIsRegisteredSavedAndSentUntilBroken() throws Exception {
		Host host = TestHost.get();
		File file = new File(host.runDir, "world/AirportMod/NavPointData.xml");
		Vec3I pos = new Vec3I(2010, 64, 2010);
		host.mc.field_71439_g.func_70107_b(2010.5, 64, 2012.5); // within reach of the station's screen
		host.place("VORDME", 2010, 64, 2010, 0);
		host.tick(1);
		host.use(2010, 64, 2010);
		host.tick(1);
		GuiScreen gui = host.screen();
		// Clicks the centre of the first widget so the typed characters go into it.
		gui.clickMouse(gui.buttons().get(0).centre()[0], gui.buttons().get(0).centre()[1], 0);
		for (char c : "VOR1".toCharArray()) gui.typeKey(c, 0);
		gui.clickMouse(318, 160, 0); // inner ring, right of the centre: +1
		gui.clickMouse(300, 160, 0); // outer ring, left of the centre: -20
		host.mc.field_71439_g.func_71053_j();
		host.tick(2);
		TileVORDME server = (TileVORDME) host.world.func_147438_o(2010, 64, 2010), client = (TileVORDME) host.mc.field_71441_e.func_147438_o(2010, 64, 2010);
		// The frequency starts at 40, then +1 and -20 gives 21, on both sides.
		assertEquals("VOR1 21 VOR1 21", server.getVORDMEName() + " " + server.getFreqencyID().ID + " " + client.getVORDMEName() + " " + client.getFreqencyID().ID);
		assertEquals("VOR1", NavFreqManager.Companion.getNavInfo().get(21).get(pos).name);
		// The saved entry is marked isILSData false and holds the name as its text.
		assertTrue(new String(Files.readAllBytes(file.toPath())).contains("freqencyID=\"21\" isILSData=\"false\" posX=\"2010\" posY=\"64\" posZ=\"2010\">VOR1<"));
		host.breakBlock(2010, 64, 2010);
		host.tick(2);
		// Breaking the block removes the position from the frequency 21 map.
		assertNull(NavFreqManager.Companion.getNavInfo().get(21).get(pos));
		assertFalse(new String(Files.readAllBytes(file.toPath())).contains("VOR1"));
		host.mc.field_71439_g.func_70107_b(0.5, 64, 0.5);
		host.tick(1);
	}
}
