/*
 * Drives an obstacle light through night and day on the shared test host, and checks that using it
 * stops the flashing on both server and client. The world time is saved first and restored at the
 * end.
 */
package lordelix.blocks.light.obstaclelight;

import lordelix.TestHost;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.util.HashSet;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ObstacleLightTest {

	@Test
	void itFlashesAtNightAndRightClickMakesItSteady() throws Exception {
		Host host = TestHost.get();
		long time = host.world.func_72820_D();
		TestHost.play("place ObstacleLight 160 64 100", "time 14000");
		TileObstacleLight tile = (TileObstacleLight) host.world.func_147438_o(160, 64, 100);
		Set<Integer> seen = new HashSet<>();
		// Samples one level per tick over 41 ticks. The set keeps only the distinct levels seen,
		// which the failure message prints.
		for (int i = 0; i < 41; i++) {
			host.tick(1);
			seen.add(tile.getLight());
		}
		assertTrue(seen.contains(240) && seen.contains(60), "flash levels " + seen);
		TestHost.play("use 160 64 100", "tick 1");
		assertFalse(tile.getInvert());
		// The client world's tile is checked too, so the steady state must have reached the client
		// within one tick.
		assertFalse(((TileObstacleLight) host.mc.field_71441_e.func_147438_o(160, 64, 100)).getInvert());
		host.tick(20);
		assertEquals(240, tile.getLight());
		TestHost.play("time 1000", "tick 1");
		assertEquals(0, tile.getLight());
		host.time(time);
	}
}
