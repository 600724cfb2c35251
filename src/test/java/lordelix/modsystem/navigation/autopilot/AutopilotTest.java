package lordelix.modsystem.navigation.autopilot;

import cpw.mods.fml.relauncher.Side;
import lordelix.TestHost;
import lordelix.modcore.PacketHandlerAPM;
import lordelix.modsystem.navigation.frequency.FrequencyID;
import lordelix.modsystem.navigation.ils.ILSData;
import lordelix.modsystem.navigation.ils.NavFreqManager;
import lordelix.modsystem.navigation.navsetting.NavSettingCli;
import lordelix.modsystem.navigation.vordme.TileVORDME;
import lordelix.modsystem.navigation.vordme.VORDMESync;
import lordelix.util.Vec3I;
import net.minecraft.entity.Entity;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Host;

import static org.junit.jupiter.api.Assertions.*;

/** The autopilot as the (unwritten) panel would drive it: AutopilotSettingCli / NavSettingCli on the client, ticks. */
class AutopilotTest {
	private static final AutopilotSettingCli CLI = AutopilotSettingCli.INSTANCE;
	private Host host;
	private TestAircraft aircraft;
	private double[] playerAt;

	/** The player boards a new aircraft moving by mx, mz a tick, facing that way. */
	private AutopilotSettingEntity board(double x, double y, double z, double mx, double mz) throws Exception {
		host = TestHost.get();
		Entity p = host.mc.field_71439_g;
		playerAt = new double[] {p.field_70165_t, p.field_70163_u, p.field_70161_v};
		aircraft = new TestAircraft(host.world);
		aircraft.func_70012_b(x, y, z, (float) Math.toDegrees(-Math.atan2(mx, mz)), 0);
		aircraft.field_70159_w = mx;
		aircraft.field_70179_y = mz;
		host.world.func_72838_d(aircraft);
		host.player.func_70078_a(aircraft);
		CLI.setFd(true); // the first setting makes the aircraft's server setting
		host.tick(1);
		return AutopilotManager.getAPpSetting(aircraft);
	}

	private EntityAutopilotCarrier carrier() {
		return aircraft.field_70154_o instanceof EntityAutopilotCarrier ? (EntityAutopilotCarrier) aircraft.field_70154_o : null;
	}

	@AfterEach
	void leave() {
		if (aircraft == null) return;
		CLI.syncEngageData(false, false, false, false);
		host.tick(2);
		host.player.func_70078_a(null);
		aircraft.func_70106_y();
		host.tick(1);
		host.mc.field_71439_g.func_70107_b(playerAt[0], playerAt[1], playerAt[2]);
		host.tick(1);
	}

	@Test
	void settingsReachTheAircraftAndComeBack() throws Exception {
		AutopilotSettingEntity ser = board(3010.5, 100, 3010.5, 0, 0);
		CLI.setPitchMode(EnumPitchMode.VS);
		CLI.setRollMode(EnumRollMode.LNAV);
		CLI.setThrottleMode(EnumEngageThrottleMode.N1);
		CLI.setCourseA(90);
		CLI.setCourseB(270);
		host.tick(1);
		CLI.setAltitudeActive(120);
		CLI.setBankMode(EnumHedingBank.A_30);
		CLI.setIas(25);
		host.tick(1);
		CLI.setHeadingActive(45);
		host.tick(1);
		for (IAutopilotSetting s : new IAutopilotSetting[] {ser, CLI}) {
			assertEquals("VS 120 LNAV A_30 45 N1 25 90 270", s.getPitchMode() + " " + s.getAltitudeActive() + " " + s.getRollMode() + " " + s.getBankMode() + " "
					+ s.getHeadingActive() + " " + s.getThrottleMode() + " " + s.getIas() + " " + s.getCourseA() + " " + s.getCourseB());
		}
		assertNull(carrier()); // FD alone does not engage
	}

	@Test
	void engagingPutsTheAircraftOnACarrierAndDisengagingOrLeavingSetsItDown() throws Exception {
		AutopilotSettingEntity ser = board(3050.5, 100.5, 3050.5, 0.35, 0);
		CLI.syncRollData(EnumRollMode.HDGSEL, EnumHedingBank.A_20, 90, 90); // heading select flies the heading the aircraft has
		host.tick(1);
		CLI.setCmdA(true);
		host.tick(1);
		EntityAutopilotCarrier c = carrier();
		assertNotNull(c);
		assertTrue(CLI.get_cmdA() && CLI.getEngage());
		assertEquals(3, CLI.get_ias()); // its speed, 0.35, is kept as IAS 3 (0.3 a tick), heading +X
		assertEquals(-90, c.field_70177_z, 1e-3);
		assertSame(host.mc.field_71441_e.func_73045_a(c.func_145782_y()), host.mc.field_71441_e.func_73045_a(aircraft.func_145782_y()).field_70154_o);
		double x = aircraft.field_70165_t;
		host.tick(1);
		assertEquals(x + 0.3, aircraft.field_70165_t, 1e-6);
		CLI.setCmdA(false);
		host.tick(2);
		assertNull(aircraft.field_70154_o);
		assertTrue(c.field_70128_L);
		assertNull(host.mc.field_71441_e.func_73045_a(c.func_145782_y()));
		// the aircraft leaves the carrier: set down where the carrier is, CMD off, the carrier removed
		CLI.setCmdB(true);
		host.tick(1);
		c = carrier();
		aircraft.func_70078_a(null);
		host.tick(2);
		assertFalse(CLI.get_cmdB() || ser.getCmdB() || aircraft.field_70154_o != null);
		assertEquals(c.field_70163_u, aircraft.field_70163_u, 1e-6);
		assertTrue(c.field_70128_L);
	}

	@Test
	void levelChangeClimbsOrSinksToTheAltitudeAndHoldsItAtTheSetSpeed() throws Exception {
		AutopilotSettingEntity ser = board(3100.5, 100.5, 3100.5, 0, 0);
		CLI.syncPitchData(EnumPitchMode.LVLCHG, 110);
		CLI.syncRollData(EnumRollMode.HDGSEL, EnumHedingBank.A_20, 180, 180);
		CLI.setCmdA(true);
		host.tick(1);
		CLI.syncThrottleData(EnumEngageThrottleMode.SPEED, 5); // after engaging, which takes the aircraft's speed
		host.tick(11);
		assertEquals(EnumPitchMode.ALTHOLD, CLI.get_pitchMode());
		double z = aircraft.field_70161_v;
		host.tick(4);
		assertEquals(110.5, aircraft.field_70163_u, 1e-6);
		assertEquals(z + 2.0, aircraft.field_70161_v, 1e-6);
		CLI.syncPitchData(EnumPitchMode.LVLCHG, 105);
		host.tick(8);
		assertEquals(105.5, aircraft.field_70163_u, 1e-6);
		assertEquals(EnumPitchMode.ALTHOLD, ser.getPitchMode());
		// heading select turns to the set heading: 270 is -X
		CLI.syncRollData(EnumRollMode.HDGSEL, EnumHedingBank.A_20, 270, 270);
		host.tick(2);
		double x = aircraft.field_70165_t;
		host.tick(1);
		assertEquals(x - 0.5, aircraft.field_70165_t, 1e-6);
	}

	@Test
	void navRadioFrequencyReachesTheAircraftAndVorLocTracksTheCourse() throws Exception {
		host = TestHost.get();
		host.place("VORDME", 3200, 64, 3100, 0);
		host.tick(1);
		PacketHandlerAPM.sendPacketServer(new VORDMESync((TileVORDME) host.mc.field_71441_e.func_147438_o(3200, 64, 3100), "AP", new FrequencyID(177)));
		// east of the course 0 (north, to -Z) through the station, flying north
		AutopilotSettingEntity ser = board(3210.5, 100, 3300.5, 0, -0.5);
		NavSettingCli.INSTANCE.setNavFreqActiveID(new FrequencyID(177));
		NavSettingCli.INSTANCE.setNavFreqStandByID(new FrequencyID(178));
		CLI.syncCourseData(0, 360);
		CLI.syncPitchData(EnumPitchMode.ALTHOLD, 100);
		CLI.syncRollData(EnumRollMode.VORLOC, EnumHedingBank.A_20, 360, 360);
		CLI.setCmdA(true);
		host.tick(1);
		assertEquals(177, ser.getFreqActive().ID);
		assertEquals(178, ser.getFreqStandby().ID);
		assertEquals(168.55, carrier().field_70177_z, 0.01); // the 4x intercept: 180 + 4 x -2.86 (the station's bearing)
		host.tick(200);
		assertEquals(3200.5, aircraft.field_70165_t, 1.5);
		assertEquals(EnumRollMode.VORLOC, ser.getRollMode());
		CLI.setCmdA(false); // disengaging while tracking
		host.tick(2);
		assertNull(aircraft.field_70154_o);
		host.breakBlock(3200, 64, 3100);
		host.tick(1);
	}

	@Test
	void approachFollowsTheIlsToTouchdownOrFallsBackWithoutOne() throws Exception {
		AutopilotSettingEntity ser = board(3303.5, 95, 3300.5, 0, -0.5);
		NavSettingCli.INSTANCE.setNavFreqActiveID(new FrequencyID(179));
		CLI.syncPitchData(EnumPitchMode.APP, 100);
		CLI.syncRollData(EnumRollMode.HDGSEL, EnumHedingBank.A_20, 90, 90);
		CLI.setCmdA(true);
		host.tick(2);
		// no ILS on the frequency: ALTHOLD, HDGSEL and the heading of the yaw (-180) + 180
		assertEquals("ALTHOLD HDGSEL 0", CLI.get_pitchMode() + " " + CLI.get_rollMode() + " " + CLI.get_headingActive());
		// an ILS whose glide path (5 degrees to 1.5 above it) meets the ground (y 64) 28.6 blocks before it
		Vec3I pos = new Vec3I(3300, 60, 3000);
		NavFreqManager.Companion.setUserData(pos, new ILSData("AP", 3300, 60, 3000, 0, new FrequencyID(179)), Side.SERVER);
		CLI.syncPitchData(EnumPitchMode.APP, 100);
		CLI.setRollMode(EnumRollMode.APP);
		try {
			host.tick(1);
			for (int i = 0; i < 600 && aircraft.field_70154_o != null; i++) host.tick(1);
		} finally {
			NavFreqManager.Companion.unUse(new FrequencyID(179), pos, Side.SERVER);
		}
		assertEquals(3300.5, aircraft.field_70165_t, 0.1);
		assertEquals(3029.1, aircraft.field_70161_v, 1.0);
		assertEquals(64, aircraft.field_70163_u, 0.1);
		host.tick(1);
		assertEquals("ALTHOLD false false", CLI.get_pitchMode() + " " + CLI.get_cmdA() + " " + ser.getCmdA());
	}

	@Test
	void aplListsAndKillsCarriers() throws Exception {
		board(3350.5, 100, 3350.5, 0, 0);
		CLI.setCmdA(true);
		host.tick(1);
		int id = carrier().func_145782_y();
		host.chat("/APL APEntity List");
		host.tick(1);
		assertTrue(host.mc.chat.contains(id + " : 3350, 99, 3350"));
		assertEquals("== List End ==", TestHost.lastChat());
		host.chat("/APL APEntity Kill " + id);
		host.tick(1);
		assertEquals("Auto Pilot Carrier (" + id + ") Killed", TestHost.lastChat());
		assertNull(host.world.func_73045_a(id));
		assertNull(aircraft.field_70154_o);
		CLI.setCmdA(false);
		host.tick(1);
		CLI.setCmdA(true);
		host.tick(1);
		id = carrier().func_145782_y();
		host.chat("/APL APEntity AllKill");
		host.tick(1);
		assertEquals("Auto Pilot Carrier All Killed", TestHost.lastChat());
		assertNull(host.world.func_73045_a(id));
	}
}
