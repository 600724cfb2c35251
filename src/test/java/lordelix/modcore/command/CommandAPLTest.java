/*
 * Exercises the /APL command against the radar. A towing car is spawned and its strip opened on an
 * arts display screen. NLT then lists the ignored entity types and adds the car's type, which goes
 * to the config file and appears after the added marker in the type list. The type is then removed
 * twice, and RadarReset clears tracks and strips. The server and client radar maps are static and
 * shared, so the test ends by removing the player as a receiver.
 */
package lordelix.modcore.command;

import lordelix.TestHost;
import lordelix.radar.system.RadarSystemClient;
import lordelix.radar.system.RadarSystemServer;
import net.minecraft.entity.Entity;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CommandAPLTest {

	@Test
	void nltChangesTheRadarsIgnoredTypesInTheConfigFileAndRadarResetClearsTracksAndStrips() throws Exception {
		Host host = TestHost.get();
		File file = new File(host.runDir, "config/LordeLix.cfg");
		Entity car = host.spawn("LordeLix.TowingCar", 4110.5, 64, 4105.5);
		// The entity id is the key of the radar data and strip maps checked below.
		int id = car.func_145782_y();
		host.place("ArtsDisplay", 4110, 64, 4100, 0);
		host.tick(1);
		host.use(4110, 64, 4100);
		host.tick(100);
		host.screen().clickMouse(213, 125, 0); // the car, 5 blocks south of the display: its strip
		host.chat("/APL NLT");
		host.tick(2);
		assertTrue(host.mc.chat.contains(" Pig, Cow, MushroomCow, Sheep, Chicken, Squid"));
		assertTrue(RadarSystemClient.stripList.containsKey(id));

		host.chat("/APL NLT Add LordeLix.TowingCar");
		host.tick(1);
		assertEquals(" APM : Radar Non Lock Type Add LordeLix.TowingCar", TestHost.lastChat());
		// The type must appear on its own indented line in the config file's list.
		assertTrue(new String(Files.readAllBytes(file.toPath())).contains("        LordeLix.TowingCar\n"));
		int from = host.mc.chat.size();
		host.chat("/APL EntityTypeNameList");
		host.tick(1);
		List<String> names = host.mc.chat.subList(from, host.mc.chat.size());
		assertTrue(names.indexOf("LordeLix.TowingCar") > names.indexOf("## Added To List ##"));
		// The car moves 2 blocks east, yet after 100 ticks its tracked x is still the spawn value
		// 4110.5. So the radar no longer updates an ignored type.
		car.func_70107_b(4112.5, 64, 4105.5);
		host.tick(100); // the sweep passes the ignored car by
		assertEquals(4110.5, RadarSystemClient.radarDataList.get(id).getPos().x);

		host.chat("/APL NLT Remove LordeLix.TowingCar");
		host.tick(1);
		assertEquals(" APM : Radar Non Lock Type Remove LordeLix.TowingCar", TestHost.lastChat());
		assertFalse(new String(Files.readAllBytes(file.toPath())).contains("LordeLix.TowingCar"));
		host.chat("/APL NLT Remove LordeLix.TowingCar"); // no longer listed: nothing to remove, no error
		host.tick(1);
		assertEquals(" APM : Radar Non Lock Type Remove LordeLix.TowingCar", TestHost.lastChat());

		// Closes the screen, removes the car and breaks the display before the reset. The
		// assertions then concern only what the reset cleared.
		host.mc.field_71439_g.func_71053_j();
		car.func_70106_y();
		host.breakBlock(4110, 64, 4100);
		host.tick(1);
		host.chat("/APL RadarReset Reset");
		host.tick(1);
		assertFalse(RadarSystemServer.radarDataList.containsKey(id) || RadarSystemServer.stripList.containsKey(id));
		assertFalse(RadarSystemClient.radarDataList.containsKey(id) || RadarSystemClient.stripList.containsKey(id));
		RadarSystemServer.removeReceiverPlayer(host.player);
	}
}
