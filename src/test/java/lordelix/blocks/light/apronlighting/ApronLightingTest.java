/*
 * Places an apron floodlight and checks that it fills over a thousand light air blocks. Those
 * blocks point back to it on the server and show on the client. Breaking the floodlight turns all
 * of them back to air, and a light air block whose parent position holds no floodlight removes
 * itself.
 */
package lordelix.blocks.light.apronlighting;

import lordelix.TestHost;
import lordelix.blocks.light.apronlighting.lightair.TileLightAir;
import lordelix.modcore.InstanceList;
import lordelix.util.Vec3I;
import net.minecraft.init.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ApronLightingTest {

	@Test
	void placingLightsTheApronAndBreakingDarkensIt() throws Exception {
		Host host = TestHost.get();
		TestHost.play("place ApronLighting 300 64 300 0", "tick 40");
		ApronLightingTile tile = (ApronLightingTile) host.world.func_147438_o(300, 64, 300);
		assertEquals(180, tile.getBaseAngle());
		assertTrue(tile.getLightBlocks().size() > 1000);
		Vec3I lit = tile.getLightBlocks().iterator().next();
		assertEquals(InstanceList.blockLightAir, host.world.func_147439_a(lit.x, lit.y, lit.z));
		assertEquals(new Vec3I(300, 64, 300), ((TileLightAir) host.world.func_147438_o(lit.x, lit.y, lit.z)).getParent());
		assertEquals(InstanceList.blockLightAir, host.mc.field_71441_e.func_147439_a(lit.x, lit.y, lit.z));
		TestHost.play("break 300 64 300", "tick 2");
		// The tile still holds its list after the break, so it names every position to check.
		for (Vec3I p : tile.getLightBlocks()) {
			assertEquals(Blocks.field_150350_a, host.world.func_147439_a(p.x, p.y, p.z));
			assertEquals(Blocks.field_150350_a, host.mc.field_71441_e.func_147439_a(p.x, p.y, p.z));
		}
	}

	@Test
	void aLightAirBlockWhoseFloodlightIsGoneRemovesItself() throws Exception {
		Host host = TestHost.get();
		// Flag 3 updates the block and sends it to clients. The parent set next is 310 64 300,
		// where nothing was placed, so the block finds no floodlight on its next tick.
		host.world.func_147465_d(310, 70, 300, InstanceList.blockLightAir, 13, 3);
		((TileLightAir) host.world.func_147438_o(310, 70, 300)).setParent(new Vec3I(310, 64, 300));
		host.tick(1);
		assertEquals(Blocks.field_150350_a, host.world.func_147439_a(310, 70, 300));
	}
}
