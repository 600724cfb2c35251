/*
 * Sets a localizer's line count and pitch through its screen and checks the client and server
 * tiles. It then checks that a typed decimal point is still read while the default locale writes
 * commas.
 */
package lordelix.blocks.facility.localizer;

import lordelix.TestHost;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.util.Locale;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LocalizerTest {

	@Test
	void theScreenSetsLineCountAndPitchOnBothSides() throws Exception {
		Host host = TestHost.get();
		TestHost.playNear(130, 64, 100, "place Localizer 130 64 100", "use 130 64 100", "click 30", "type 12", "key RETURN", "click 31", "type 2.25", "key RETURN", "close", "tick 1");
		LocalizerTile tile = (LocalizerTile) host.mc.field_71441_e.func_147438_o(130, 64, 100);
		assertEquals(12, tile.lineCount);
		assertEquals(2.25F, tile.linePitch);
		assertEquals(12, ((LocalizerTile) host.world.func_147438_o(130, 64, 100)).lineCount);
		// a player whose locale writes a decimal comma
		Locale locale = Locale.getDefault();
		// GERMANY writes decimals with a comma, yet the typed "1.5" must still arrive as 1.5.
		Locale.setDefault(Locale.GERMANY);
		try {
			// No Enter this time: closing the screen is enough for the typed pitch to reach the
			// server tile.
			TestHost.playNear(130, 64, 100, "use 130 64 100", "click 31", "type 1.5", "close", "tick 1");
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals(1.5F, ((LocalizerTile) host.world.func_147438_o(130, 64, 100)).linePitch);
	}
}
