/*
 * Runs the radar sweep through the test host with an ARTS display opened by the player: every 100
 * ticks a sweep lists cars with open sky above them on the client, but not a roofed car or the
 * player, follows a moved car and drops an entity unseen for ten sweeps.
 */
package lordelix.radar.system;

import lordelix.TestHost;
import net.minecraft.entity.Entity;
import org.junit.jupiter.api.Test;
import standin.Host;

import static org.junit.jupiter.api.Assertions.*;

class RadarSweepTest {

	@Test
	void everyFiveSecondsTheSweepTracksEntitiesUnderTheSkyMovesThemAndDropsThemLostTenSweeps() throws Exception {
		Host host = TestHost.get();
		host.place("ArtsDisplay", 4000, 64, 4000, 0);
		host.place("ArtsDisplay", 4020, 66, 4020, 0); // a roof over the second car
		host.tick(1);
		host.use(4000, 64, 4000);
		Entity car = host.spawn("LordeLix.TowingCar", 4010.5, 64, 4010.5), roofed = host.spawn("LordeLix.TowingCar", 4020.5, 64, 4020.5);
		int id = car.func_145782_y();
		host.tick(100);
		assertTrue(RadarSystemServer.typeNameList.contains("LordeLix.TowingCar"));
		assertEquals(4010.5, RadarSystemClient.radarDataList.get(id).getPos().x);
		assertFalse(RadarSystemClient.radarDataList.containsKey(roofed.func_145782_y()));
		assertFalse(RadarSystemClient.radarDataList.containsKey(host.player.func_145782_y()));

		car.func_70107_b(4012.5, 64, 4010.5);
		host.tick(100);
		assertEquals(4012.5, RadarSystemClient.radarDataList.get(id).getPos().x);
		// One log entry per sweep that saw the car, from before and after the move.
		assertEquals(2, RadarSystemClient.radarDataList.get(id).getPosLog().size());

		car.func_70106_y();
		// 900 ticks are nine sweeps without the car, so it stays listed; the next 100 make ten.
		host.tick(900);
		assertTrue(RadarSystemClient.radarDataList.containsKey(id));
		host.tick(100);
		assertFalse(RadarSystemClient.radarDataList.containsKey(id));
		assertFalse(RadarSystemServer.radarDataList.containsKey(id));

		host.mc.field_71439_g.func_71053_j();
		roofed.func_70106_y();
		host.breakBlock(4000, 64, 4000);
		host.breakBlock(4020, 66, 4020);
		host.tick(1);
		RadarSystemServer.removeReceiverPlayer(host.player);
	}
}
