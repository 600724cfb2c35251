package lordelix.modsystem.navigation.autopilot;

import cpw.mods.fml.relauncher.Side;
import lordelix.TestHost;
import lordelix.modcore.gui.custombutton.EnumButtonLightMode;
import lordelix.modsystem.navigation.ClientNavSetting;
import lordelix.modsystem.navigation.EnumNavMode;
import lordelix.modsystem.navigation.NavRadioData;
import lordelix.modcore.gui.custombutton.EnumModeButton;
import lordelix.modcore.gui.custombutton.RotatingKnob;
import lordelix.modcore.gui.custombutton.ToggleButton;
import lordelix.modsystem.navigation.frequency.FrequencyID;
import lordelix.modsystem.navigation.ils.ILSData;
import lordelix.modsystem.navigation.ils.NavFreqManager;
import lordelix.modsystem.navigation.navsetting.NavSettingCli;
import lordelix.util.Vec3I;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.Entity;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.util.function.IntSupplier;

import static lordelix.TestHost.play;
import static lordelix.modsystem.navigation.autopilot.AutopilotGui.*;
import static org.junit.jupiter.api.Assertions.*;

/** The autopilot as the player flies it: the panel's key while riding an aircraft, clicks on the panel, ticks. */
class AutopilotTest {
	/**
	 * The client's autopilot setting, which the panel writes and the asserts read.
	 */
	private static final AutopilotSettingCli CLI = AutopilotSettingCli.INSTANCE;
	private Host host;
	private Entity aircraft;
	/**
	 * Where the player stood before boarding, so leave() can put the player back.
	 */
	private double[] playerAt;

	/** The player boards a new aircraft moving by mx, mz a tick and opens its panel. */
	private void board(double x, double y, double z, double mx, double mz) throws Exception {
		host = TestHost.get();
		Entity p = host.mc.field_71439_g;
		playerAt = new double[] {p.field_70165_t, p.field_70163_u, p.field_70161_v};
		aircraft = host.spawn("aircraftmod.Aircraft", x, y, z);
		aircraft.field_70159_w = mx;
		aircraft.field_70179_y = mz;
		// Interacting mounts the aircraft, and key Y opens the panel only while riding.
		play("interact " + aircraft.func_145782_y(), "key Y");
		assertTrue(host.screen() instanceof AutopilotGui);
	}

	/** FD on: the first setting, unless the radio was tuned before, makes the aircraft's server setting. */
	private AutopilotSettingEntity fd() throws Exception {
		play("click " + biFD);
		return AutopilotManager.getAPpSetting(aircraft);
	}

	private GuiButton button(int id) {
		// Widgets are found by id; an unknown id fails the test at once.
		for (GuiButton b : host.screen().buttons()) if (b.field_146127_k == id) return b;
		throw new IllegalArgumentException("no widget " + id);
	}

	/** Turns a knob as the player does, watching what the panel shows: the outer ring by 20, the inner one by 1 (heading and course wrap at 360). */
	private void dial(int knob, IntSupplier shown, int target) throws Exception {
		GuiButton b = button(knob);
		// d is taken again from what the panel shows after each move; the 400 move limit ends a
		// knob that never reaches the target, and the assert then fails.
		for (int i = 0, d; i < 400 && (d = target - shown.getAsInt()) != 0; i++) {
			// Plain knobs wrap at 360 and take the short way: from 350 to 10, d = floorMod(-340 +
			// 180, 360) - 180 = 20.
			if (!(b instanceof RotatingKnob)) d = Math.floorMod(d + 180, 360) - 180;
			// 12 px off a RotatingKnob's centre turns the outer ring while 20 or more remains; 5
			// px turns the inner ring. The sign of d picks the side.
			play("mouse " + (b.field_146128_h + (b instanceof RotatingKnob && Math.abs(d) >= 20 ? 12 : 5) * Integer.signum(d)) + " " + b.field_146129_i);
		}
		assertEquals(target, shown.getAsInt());
	}

	private EnumButtonLightMode light(int id) {
		return ((EnumModeButton<?>) button(id)).getLightMode();
	}

	private EntityAutopilotCarrier carrier() {
		// Null when the aircraft rides no carrier, that is, when it is not engaged.
		return aircraft.field_70154_o instanceof EntityAutopilotCarrier ? (EntityAutopilotCarrier) aircraft.field_70154_o : null;
	}

	@AfterEach
	void leave() {
		// Tests that never boarded have nothing to undo.
		if (aircraft == null) return;
		host.mc.field_71439_g.func_71053_j();
		// Clears the engage state before dismounting and removing the aircraft, so the next test
		// starts disengaged.
		CLI.syncEngageData(false, false, false, false);
		host.tick(2);
		host.player.func_70078_a(null);
		aircraft.func_70106_y();
		host.tick(1);
		host.mc.field_71439_g.func_70107_b(playerAt[0], playerAt[1], playerAt[2]);
		host.tick(1);
	}

	@Test
	void thePanelOpensByItsKeyWhileRidingAndTheAircraftFliesItsHeadingAltitudeAndSpeed() throws Exception {
		host = TestHost.get();
		play("key Y");
		assertNull(host.screen()); // on foot the key opens nothing
		board(3100.5, 100.5, 3100.5, 0, 0);
		AutopilotSettingEntity ser = fd();
		dial(biAltitude, CLI::get_altitudeActive, 110);
		// LVLCHG only stands by until CMD A engages; then its light is ON.
		play("click " + (biPitch + EnumPitchMode.LVLCHG.mode), "click " + (biRoll + EnumRollMode.HDGSEL.mode));
		dial(biHeading, CLI::get_headingActive, 180);
		assertEquals(EnumButtonLightMode.StandBy, light(biPitch + EnumPitchMode.LVLCHG.mode));
		play("click " + biCmdA);
		assertTrue(ser.getCmdA() && carrier() != null);
		dial(biIAS, CLI::get_ias, 5); // after engaging, which takes the aircraft's speed
		assertTrue(((ToggleButton) button(biFD)).getSwitchUp());
		assertEquals(EnumButtonLightMode.ON, light(biPitch + EnumPitchMode.LVLCHG.mode));
		// By 11 ticks the climb from 100.5 to 110.5 is done and the pitch mode has moved to
		// ALTHOLD.
		host.tick(11);
		assertEquals(EnumPitchMode.ALTHOLD, ser.getPitchMode());
		assertEquals(EnumButtonLightMode.ON, light(biPitch + EnumPitchMode.ALTHOLD.mode));
		double z = aircraft.field_70161_v;
		host.tick(4);
		assertEquals(110.5, aircraft.field_70163_u, 1e-6);
		assertEquals(z + 2.0, aircraft.field_70161_v, 1e-6); // heading 180 is +Z, IAS 5 half a block a tick
		dial(biAltitude, CLI::get_altitudeActive, 105);
		// LVLCHG again, to the lower target: 100.5 + 10 - 5 gives 105.5 within 8 ticks.
		play("click " + (biPitch + EnumPitchMode.LVLCHG.mode));
		host.tick(8);
		assertEquals(105.5, aircraft.field_70163_u, 1e-6);
		dial(biHeading, CLI::get_headingActive, 270);
		double x = aircraft.field_70165_t;
		host.tick(1);
		// Heading 270 is -X, at half a block a tick.
		assertEquals(x - 0.5, aircraft.field_70165_t, 1e-6);
		play("click " + biDisEngage);
		assertNull(aircraft.field_70154_o);
		// Disengaging removes the carrier and clears CMD A on both sides.
		assertFalse(CLI.get_cmdA() || ser.getCmdA());
	}

	@Test
	void settingsReachTheAircraftAndComeBack() throws Exception {
		board(3010.5, 100, 3010.5, 0, 0);
		AutopilotSettingEntity ser = fd();
		play("click " + (biPitch + EnumPitchMode.VS.mode), "click " + (biRoll + EnumRollMode.LNAV.mode), "click " + (biThrottle + EnumEngageThrottleMode.N1.mode));
		dial(biCourseA, CLI::get_courseA, 90);
		dial(biCourseB, CLI::get_courseB, 270);
		dial(biAltitude, CLI::get_altitudeActive, 120);
		dial(biIAS, CLI::get_ias, 25);
		dial(biHeading, CLI::get_headingActive, 45);
		GuiButton knob = button(biHeading);
		// 22 px right of centre steps the bank ring; four steps reach A_30.
		for (int i = 0; i < 4; i++) play("mouse " + (knob.field_146128_h + 22) + " " + knob.field_146129_i); // the bank ring to its last detent
		// The server entity setting and the client setting must agree on every value.
		for (IAutopilotSetting s : new IAutopilotSetting[] {ser, CLI}) {
			assertEquals("VS 120 LNAV A_30 45 N1 25 90 270", s.getPitchMode() + " " + s.getAltitudeActive() + " " + s.getRollMode() + " " + s.getBankMode() + " "
					+ s.getHeadingActive() + " " + s.getThrottleMode() + " " + s.getIas() + " " + s.getCourseA() + " " + s.getCourseB());
		}
		assertNull(carrier()); // FD alone does not engage
		assertEquals(EnumButtonLightMode.OFF, light(biPitch + EnumPitchMode.ALTHOLD.mode));
	}

	@Test
	void engagingPutsTheAircraftOnACarrierAndDisengagingOrLeavingSetsItDown() throws Exception {
		board(3050.5, 100.5, 3050.5, 0.35, 0);
		AutopilotSettingEntity ser = fd();
		play("click " + (biRoll + EnumRollMode.HDGSEL.mode));
		dial(biHeading, CLI::get_headingActive, 90); // heading select flies the heading the aircraft has
		play("click " + biCmdA);
		EntityAutopilotCarrier c = carrier();
		assertNotNull(c);
		assertTrue(CLI.get_cmdA() && CLI.getEngage());
		assertEquals(3, CLI.get_ias()); // its speed, 0.35, is kept as IAS 3 (0.3 a tick), heading +X
		// The carrier's yaw of -90 faces +X.
		assertEquals(-90, c.field_70177_z, 1e-3);
		// The client sees the aircraft riding the same carrier.
		assertSame(host.mc.field_71441_e.func_73045_a(c.func_145782_y()), host.mc.field_71441_e.func_73045_a(aircraft.func_145782_y()).field_70154_o);
		double x = aircraft.field_70165_t;
		host.tick(1);
		assertEquals(x + 0.3, aircraft.field_70165_t, 1e-6);
		// A second CMD A click disengages: the carrier is dead on the server and gone from the
		// client world.
		play("click " + biCmdA);
		host.tick(1);
		assertNull(aircraft.field_70154_o);
		assertTrue(c.field_70128_L);
		assertNull(host.mc.field_71441_e.func_73045_a(c.func_145782_y()));
		// the aircraft leaves the carrier: set down where the carrier is, CMD off, the carrier removed
		play("click " + biCmdB);
		c = carrier();
		// Dismounting directly rather than from the panel.
		aircraft.func_70078_a(null);
		host.tick(2);
		assertFalse(CLI.get_cmdB() || ser.getCmdB() || aircraft.field_70154_o != null);
		// Set down within half a block of the carrier's height.
		assertEquals(c.field_70163_u, aircraft.field_70163_u, 0.5);
		assertTrue(c.field_70128_L);
	}

	@Test
	void theNavRadioTunedOnThePanelReachesTheAircraftAndVorLocTracksTheCourse() throws Exception {
		host = TestHost.get();
		host.mc.field_71439_g.func_70107_b(3200.5, 64, 3102.5); // within reach of the station's screen
		host.place("VORDME", 3200, 64, 3100, 0);
		host.tick(1);
		host.use(3200, 64, 3100);
		host.tick(1);
		GuiButton name = host.screen().buttons().get(0), knob = host.screen().buttons().get(1);
		play("mouse " + name.centre()[0] + " " + name.centre()[1], "type AP", "key RETURN");
		for (int i = 0; i < 7; i++) play("mouse " + (knob.field_146128_h + 18) + " " + knob.field_146129_i); // 40 + 7 x 20: 180
		for (int i = 0; i < 3; i++) play("mouse " + (knob.field_146128_h - 3) + " " + knob.field_146129_i); // 177
		play("close");
		host.mc.field_71439_g.func_70107_b(0.5, 64, 0.5);
		// east of the course 0 (north, to -Z) through the station, facing north
		board(3210.5, 100, 3300.5, 0, -1e-9);
		// Tune standby to 177 and swap it to active, then set standby to 178; the asserts below
		// expect exactly this pair.
		dial(biStandBy, () -> NavSettingCli.INSTANCE.get_navFreqStandByID().ID, 177); // the radio first
		play("click " + biSwap);
		dial(biStandBy, () -> NavSettingCli.INSTANCE.get_navFreqStandByID().ID, 178);
		AutopilotSettingEntity ser = fd();
		dial(biCourseA, CLI::get_courseA, 0);
		play("click " + (biPitch + EnumPitchMode.ALTHOLD.mode), "click " + (biRoll + EnumRollMode.VORLOC.mode), "click " + biCmdA);
		assertEquals(177, ser.getFreqActive().ID);
		assertEquals(178, ser.getFreqStandby().ID);
		assertEquals(168.55, carrier().field_70177_z, 0.01); // the 4x intercept: 180 + 4 x -2.86 (the station's bearing)
		GuiButton navMode = button(biNavMode);
		String up = "mouse " + (navMode.field_146128_h + 5) + " " + navMode.field_146129_i, down = "mouse " + (navMode.field_146128_h - 5) + " " + navMode.field_146129_i;
		play(up, up); // the nav mode from OFF to NAV shows the deviation off the course from the station
		assertEquals(EnumNavMode.NAV + " [LOC -2.9 @ 115 10]", ClientNavSetting.INSTANCE.getNavMode() + " " + host.mc.field_71466_p.drawn);
		play("click " + (biRoll + EnumRollMode.LNAV.mode)); // LNAV has no VOR course: nothing from the VOR, and no error
		String lnav = host.mc.field_71466_p.drawn.toString();
		play("click " + (biRoll + EnumRollMode.VORLOC.mode));
		// LNAV draws nothing, and going back to VORLOC draws the LOC line again.
		assertEquals("[] [LOC", lnav + " " + host.mc.field_71466_p.drawn.toString().substring(0, 4));
		play(down, down);
		dial(biIAS, CLI::get_ias, 5);
		host.tick(200);
		// After 200 ticks at IAS 5, the aircraft is within 1.5 blocks of the course line at x
		// 3200.5.
		assertEquals(3200.5, aircraft.field_70165_t, 1.5);
		assertEquals(EnumRollMode.VORLOC, ser.getRollMode());
		play("click " + biDisEngage); // disengaging while tracking
		assertNull(aircraft.field_70154_o);
		host.breakBlock(3200, 64, 3100);
		host.tick(1);
	}

	@Test
	void approachFollowsTheIlsToTouchdownOrFallsBackWithoutOne() throws Exception {
		// Half a block a tick to -Z, toward the ILS at z 3000.
		board(3303.5, 95, 3300.5, 0, -0.5);
		AutopilotSettingEntity ser = fd();
		dial(biStandBy, () -> NavSettingCli.INSTANCE.get_navFreqStandByID().ID, 179);
		play("click " + biSwap, "click " + (biRoll + EnumRollMode.APP.mode), "click " + biCmdA);
		host.tick(1);
		// no ILS on the frequency: ALTHOLD, HDGSEL and the heading of the yaw (-180) + 180
		assertEquals("ALTHOLD HDGSEL 0", CLI.get_pitchMode() + " " + CLI.get_rollMode() + " " + CLI.get_headingActive());
		// an ILS whose glide path (5 degrees to 1.5 above it) meets the ground (y 64) 28.6 blocks before it
		Vec3I pos = new Vec3I(3300, 60, 3000), vor = new Vec3I(3300, 64, 3100);
		// a VOR on the same frequency, met first in the search, is passed over
		NavFreqManager.Companion.setUserData(vor, new NavRadioData("V", 3300, 64, 3100, new FrequencyID(179)), Side.SERVER);
		NavFreqManager.Companion.setUserData(pos, new ILSData("AP", 3300, 60, 3000, 0, new FrequencyID(179)), Side.SERVER);
		// With the ILS now found on 179, APP selects the APP pitch mode.
		play("click " + (biRoll + EnumRollMode.APP.mode));
		assertEquals(EnumPitchMode.APP, ser.getPitchMode());
		// The finally block takes both stations off 179 even if the approach fails, so no other
		// test finds them.
		try {
			// Ends at touchdown, when the aircraft leaves the carrier; 600 ticks at most.
			for (int i = 0; i < 600 && aircraft.field_70154_o != null; i++) host.tick(1);
		} finally {
			NavFreqManager.Companion.unUse(new FrequencyID(179), pos, Side.SERVER);
			NavFreqManager.Companion.unUse(new FrequencyID(179), vor, Side.SERVER);
		}
		assertEquals(3300.5, aircraft.field_70165_t, 0.1);
		// 3000.5 + 28.6 = 3029.1, where the 5 degree path from y 61.5 reaches y 64: 2.5 / tan 5 is
		// about 28.6.
		assertEquals(3029.1, aircraft.field_70161_v, 1.0);
		assertEquals(64, aircraft.field_70163_u, 0.1);
		host.tick(1);
		// After touchdown, pitch falls back to ALTHOLD and CMD A is off on both sides.
		assertEquals("ALTHOLD false false", CLI.get_pitchMode() + " " + CLI.get_cmdA() + " " + ser.getCmdA());
	}

	@Test
	void aplListsAndKillsCarriers() throws Exception {
		board(3350.5, 100, 3350.5, 0, 0);
		fd();
		play("click " + biCmdA);
		int id = carrier().func_145782_y();
		host.chat("/APL APEntity List");
		host.tick(1);
		// Listed at whole-block coordinates: y 99, under the aircraft at y 100.
		assertTrue(host.mc.chat.contains(id + " : 3350, 99, 3350"));
		assertEquals("== List End ==", TestHost.lastChat());
		host.chat("/APL APEntity Kill " + id);
		host.tick(1);
		assertEquals("Auto Pilot Carrier (" + id + ") Killed", TestHost.lastChat());
		assertNull(host.world.func_73045_a(id));
		assertNull(aircraft.field_70154_o);
		// Two clicks, off and then on, engage a new carrier.
		play("click " + biCmdA, "click " + biCmdA);
		id = carrier().func_145782_y();
		host.chat("/APL APEntity AllKill");
		host.tick(1);
		assertEquals("Auto Pilot Carrier All Killed", TestHost.lastChat());
		assertNull(host.world.func_73045_a(id));
	}
}
