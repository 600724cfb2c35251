/*
 * Drives the guide panel screen with console lines and checks that the text and colour reach both
 * the server and the client tile. The typed space is dropped, so "B2 taxi" is stored as "B2taxi".
 */
package lordelix.blocks.facility.guidepanel;

import lordelix.TestHost;
import org.junit.jupiter.api.Test;
import standin.Host;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GuidePanelTest {

	@Test
	void theScreenSetsTextAndColourOnBothSides() throws Exception {
		Host host = TestHost.get();
		TestHost.playNear(140, 64, 100, "place GuidePanel 140 64 100", "use 140 64 100", "click 30", "type B2 taxi", "key RETURN", "click 41", "close", "tick 1");
		for (TileGuidePanel tile : new TileGuidePanel[] {(TileGuidePanel) host.world.func_147438_o(140, 64, 100),
				(TileGuidePanel) host.mc.field_71441_e.func_147438_o(140, 64, 100)}) {
			assertEquals("B2taxi", tile.getText());
			assertEquals(EnumColorSet.Yellow_Black, tile.getColor());
		}
	}
}
