/*
 * Drives the approach light's screen: a typed line count and pitch reach both tiles, and empty
 * fields confirmed with Enter fall back to 5 and 15. A pitch typed with a leading dot loses the
 * dot, so ".5" becomes 5. A typed dot is still read under a comma locale.
 */
package lordelix.blocks.light.approachlight;

import lordelix.TestHost;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.util.Locale;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ApproachLightTest {

	@Test
	void theScreenSetsLineCountAndPitchOnBothSides() throws Exception {
		Host host = TestHost.get();
		// key ESCAPE closes the screen here, as close does in the later runs, and the values still
		// reach both tiles.
		TestHost.playNear(120, 64, 100, "place ApproachLight 120 64 100", "use 120 64 100", "click 30", "type 7", "key RETURN", "click 31", "type 3.5", "key RETURN", "key ESCAPE", "tick 1");
		for (ApproachLightTile tile : new ApproachLightTile[] {(ApproachLightTile) host.world.func_147438_o(120, 64, 100),
				(ApproachLightTile) host.mc.field_71441_e.func_147438_o(120, 64, 100)}) {
			assertEquals(7, tile.lineCount);
			assertEquals(3.5F, tile.linePitch);
		}
		// empty fields with Enter take the defaults
		TestHost.playNear(120, 64, 100, "use 120 64 100", "click 30", "key RETURN", "click 31", "key RETURN", "close", "tick 1");
		// tile is the server tile; it is reused below to read each later result.
		ApproachLightTile tile = (ApproachLightTile) host.world.func_147438_o(120, 64, 100);
		assertEquals(5, tile.lineCount);
		assertEquals(15F, tile.linePitch);
		// a pitch cannot start with its dot
		TestHost.playNear(120, 64, 100, "use 120 64 100", "click 31", "type .5", "key RETURN", "close", "tick 1");
		assertEquals(5F, tile.linePitch);
		// a player whose locale writes a decimal comma
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			TestHost.playNear(120, 64, 100, "use 120 64 100", "click 31", "type 2.5", "close", "tick 1");
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals(2.5F, tile.linePitch);
	}
}
