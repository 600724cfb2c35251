/*
 * Places a runway number and checks the number it starts with. It then sets the base angle, number
 * and side through the screen and checks both tiles. Finally it checks that OK takes an angle that
 * was typed but never confirmed with Enter.
 */
package lordelix.blocks.facility.runwaynumber;

import lordelix.TestHost;
import org.junit.jupiter.api.Test;
import standin.Host;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RunwayNumberTest {

	@Test
	void placingNumbersTheRunwayAndTheScreenChangesIt() throws Exception {
		Host host = TestHost.get();
		TestHost.play("item RunwayNumber", "item RunwayNumber", "place RunwayNumber 150 64 100 100");
		assertEquals(11, ((TileRunwayNumber) host.mc.field_71441_e.func_147438_o(150, 64, 100)).strAng);
		// click 4 picks the side stored as "CR", and click 10 is OK, which sends the values to the
		// server.
		TestHost.playNear(150, 64, 100, "use 150 64 100", "click 30", "type 90", "key RETURN", "click 31", "type 9", "key RETURN", "click 4", "click 10", "tick 1");
		for (TileRunwayNumber tile : new TileRunwayNumber[] {(TileRunwayNumber) host.world.func_147438_o(150, 64, 100),
				(TileRunwayNumber) host.mc.field_71441_e.func_147438_o(150, 64, 100)}) {
			assertEquals(90, tile.getBaseAngle());
			assertEquals(9, tile.strAng);
			assertEquals("CR", tile.side);
		}
		// OK takes the angle still being typed
		TestHost.playNear(150, 64, 100, "use 150 64 100", "click 30", "type 45", "click 10", "tick 1");
		assertEquals(45, ((TileRunwayNumber) host.world.func_147438_o(150, 64, 100)).getBaseAngle());
	}
}
