/*
 * Checks the end light item's angle step and the base angles of placed angle lights. Using the
 * item changes the step, and placing at yaw 100 with step 15 gives 105, the nearest multiple. That
 * angle shows on server and client and survives an NBT write and read. Facility blocks keep their
 * given angle, with -90 read back as 270.
 */
package lordelix.modcore.normal;

import lordelix.TestHost;
import lordelix.blocks.facility.asde.TileASDE;
import lordelix.blocks.light.endlight.TileEndLight;
import net.minecraft.nbt.NBTTagCompound;
import org.junit.jupiter.api.Test;
import standin.Host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AngleLightTest {

	/**
	 * Reads the base angle from the server world, or from the client world when client is set. y
	 * 64 and z 100 are the same for every block these tests place.
	 */
	private static float angle(Host host, boolean client, int x) {
		return ((TileAngleLightNormal) (client ? host.mc.field_71441_e : host.world).func_147438_o(x, 64, 100)).getBaseAngle();
	}

	@Test
	void theItemCyclesTheStepAndPlacingTurnsTheBlockByIt() throws Exception {
		Host host = TestHost.get();
		TestHost.play("item EndLight");
		assertEquals("Angle Step Set : 1", TestHost.lastChat());
		TestHost.play("item EndLight", "place EndLight 100 64 100 100");
		assertEquals("Angle Step Set : 15", TestHost.lastChat());
		assertEquals(105, angle(host, false, 100));
		assertEquals(105, angle(host, true, 100));
		NBTTagCompound tag = new NBTTagCompound();
		host.world.func_147438_o(100, 64, 100).func_145841_b(tag);
		TileEndLight copy = new TileEndLight();
		copy.func_145839_a(tag);
		assertEquals(105, copy.getBaseAngle());
		// Two more uses bring the step back to 1, so yaw 100 is kept as it is.
		TestHost.play("item EndLight", "item EndLight", "place EndLight 102 64 100 100");
		assertEquals("Angle Step Set : 1", TestHost.lastChat());
		assertEquals(100, angle(host, true, 102));
	}

	@Test
	void theFacilityBlocksKeepTheirTileAndAngle() throws Exception {
		Host host = TestHost.get();
		TestHost.play("place PSR 110 64 100 180", "place GlideSlope 112 64 100 -90", "place ASDE 114 64 100");
		assertEquals(180, angle(host, true, 110));
		assertEquals(270, angle(host, true, 112));
		assertTrue(host.mc.field_71441_e.func_147438_o(114, 64, 100) instanceof TileASDE);
	}
}
