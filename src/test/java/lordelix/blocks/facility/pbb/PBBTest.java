/*
 * Tests the passenger boarding bridge. Placing it spawns its driver seat and works out the
 * bridge's angles and lengths, and breaking it removes the seat from both worlds. Riding the seat
 * while flags and the forward key are set moves the seat and the bridge. The resulting values must
 * match on the client tile.
 */
package lordelix.blocks.facility.pbb;

import lordelix.TestHost;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.settings.KeyBinding;
import org.junit.jupiter.api.Test;
import standin.Host;

import static org.junit.jupiter.api.Assertions.*;

class PBBTest {

	@Test
	void placingTheBridgeSpawnsItsSeatAndWorksOutTheBridge() throws Exception {
		Host host = TestHost.get();
		host.place("PBB", 1030, 68, 1030, 90);
		host.tick(1);
		TilePBB tile = (TilePBB) host.world.func_147438_o(1030, 68, 1030);
		TilePBB clientTile = (TilePBB) host.mc.field_71441_e.func_147438_o(1030, 68, 1030);
		PBBDriverSeat seat = tile.getSeat();
		// The tile's seat is looked up again by entity id, so it must really be in the server
		// world and not only held by the tile.
		assertSame(seat, host.world.func_73045_a(seat.func_145782_y()));
		// placed facing 90, facing 1 on both sides: the seat and the head a quarter turn from facing 0's (-18, -19 and 90)
		assertEquals(1, host.mc.field_71441_e.func_72805_g(1030, 68, 1030));
		assertArrayEquals(new double[]{1049.5, 67.75, 1012.5}, new double[]{seat.field_70165_t, seat.field_70163_u, seat.field_70161_v});
		// seat 17.5 blocks from the footer on x and on z, 0.25 below it, 4.75 above the stone at y 63
		assertArrayEquals(new float[]{135, -0.5787551F, 23.5F, 4.0375F, 0},
				new float[]{tile.getFooterYawAng(), tile.getBridgePitch(), tile.getBridgeLong(), tile.getLegLong(), tile.getHeadAng()}, 1e-4F);
		// The client tile must hold the very entity the client world has under the seat's id.
		assertSame(host.mc.field_71441_e.func_73045_a(seat.func_145782_y()), clientTile.getSeat());
		assertArrayEquals(new float[]{tile.getFooterYawAng(), tile.getBridgePitch(), tile.getBridgeLong(), tile.getLegLong(), tile.getHeadAng()},
				new float[]{clientTile.getFooterYawAng(), clientTile.getBridgePitch(), clientTile.getBridgeLong(), clientTile.getLegLong(), clientTile.getHeadAng()});
		// broken, the bridge takes its seat away
		host.breakBlock(1030, 68, 1030);
		host.tick(22);
		assertNull(host.world.func_73045_a(seat.func_145782_y()));
		assertNull(host.mc.field_71441_e.func_73045_a(seat.func_145782_y()));
	}

	@Test
	void theSeatIsDrivenByTheScreensFlagsAndTheBridgeFollows() throws Exception {
		Host host = TestHost.get();
		EntityClientPlayerMP me = host.mc.field_71439_g;
		// The player's position and look are saved here and restored at the end, because riding
		// and dismounting move the player that other tests share.
		double x = me.field_70165_t, y = me.field_70163_u, z = me.field_70161_v;
		float yaw = me.field_70177_z, pitch = me.field_70125_A;
		host.place("PBB", 1080, 68, 1030, 0);
		host.tick(1);
		TilePBB tile = (TilePBB) host.world.func_147438_o(1080, 68, 1030);
		TilePBB clientTile = (TilePBB) host.mc.field_71441_e.func_147438_o(1080, 68, 1030);
		PBBDriverSeat seat = tile.getSeat();
		float bridgeLong = tile.getBridgeLong();
		host.interact(seat.func_145782_y());
		host.tick(1);
		assertInstanceOf(PBBDriverGui.class, host.screen());
		assertSame(seat, host.player.field_70154_o);
		PBBDriverSeat clientSeat = (PBBDriverSeat) me.field_70154_o;
		assertSame(clientTile.getSeat(), clientSeat);
		// what PBBDriverGui.func_73876_c sends while forward, PBB_Left and PBB_UP are held, then Drive_Brake
		int forward = host.mc.field_71474_y.field_74351_w.func_151463_i();
		// func_74510_a sets a key's pressed state by key code, as holding the key would.
		KeyBinding.func_74510_a(forward, true);
		// Flags are set on the client seat and must reach the server seat, whose position the
		// asserts below read.
		clientSeat.dataFlagUpdateSync(PBBDataFlag.Left, 1);
		clientSeat.dataFlagUpdateSync(PBBDataFlag.Up, 1);
		host.tick(10);
		KeyBinding.func_74510_a(forward, false);
		// Forward and the steering flags are released first, so only the brake acts during the
		// next 20 ticks.
		clientSeat.dataFlagUpdateSync(PBBDataFlag.Left, 0);
		clientSeat.dataFlagUpdateSync(PBBDataFlag.Up, 0);
		clientSeat.dataFlagUpdateSync(PBBDataFlag.Brake, 1);
		host.tick(20);
		double stopped = seat.field_70165_t;
		host.tick(2);
		assertEquals(stopped, seat.field_70165_t, "a held brake keeps the stopped seat still");
		assertTrue(stopped < 1062, "yaw 90 drives toward -x");
		// Half a block above the 67.75 the seat had after placing in the first test, at the same
		// block y of 68.
		assertEquals(68.25, seat.field_70163_u, 1e-6);
		// 10 below the 90 that a head facing 0 starts at, after the 10 ticks Left was held.
		assertEquals(80, tile.getHeadAng());
		assertNotEquals(bridgeLong, tile.getBridgeLong());
		// only PBBAngShareMessage brings these to the client tile
		assertEquals(80, clientTile.getHeadAng());
		assertEquals(tile.getBridgeLong(), clientTile.getBridgeLong());
		clientSeat.dataFlagUpdateSync(PBBDataFlag.Brake, 0);
		// Brake is cleared before Dismount is raised; one tick later the player rides nothing on
		// either side.
		clientSeat.dataFlagUpdateSync(PBBDataFlag.Dismount, 1);
		host.tick(1);
		assertNull(host.player.field_70154_o);
		assertNull(me.field_70154_o);
		// Cleanup: close the screen, break the bridge, put the player back, and wait the same 22
		// ticks the first test needed for the seat to go.
		me.func_71053_j();
		host.breakBlock(1080, 68, 1030);
		me.func_70012_b(x, y, z, yaw, pitch);
		host.tick(22);
	}
}
