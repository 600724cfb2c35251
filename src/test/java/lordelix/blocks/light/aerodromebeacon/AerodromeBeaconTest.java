/*
 * Checks that the beacon turns at night and rests at angle 0 by day, then restores the world time
 * it found.
 */
package lordelix.blocks.light.aerodromebeacon;

import lordelix.TestHost;
import org.junit.jupiter.api.Test;
import standin.Host;

import static org.junit.jupiter.api.Assertions.assertEquals;

class AerodromeBeaconTest {

	@Test
	void itTurnsAtNightAndStopsByDay() throws Exception {
		Host host = TestHost.get();
		long time = host.world.func_72820_D();
		TestHost.play("place AerodromeBeacon 170 64 100", "time 14000", "tick 10");
		TileAerodromeBeacon tile = (TileAerodromeBeacon) host.mc.field_71441_e.func_147438_o(170, 64, 100);
		assertEquals(-36, tile.getLightAng(), 1e-9);
		TestHost.play("time 1000", "tick 1");
		assertEquals(0, tile.getLightAng());
		// Puts the world's time back so later tests see the time they had before.
		host.time(time);
	}
}
