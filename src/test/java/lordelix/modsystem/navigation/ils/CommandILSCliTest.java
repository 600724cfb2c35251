/*
 * Drives the /ILS chat command and checks its answers and the shared client state it changes. Nav
 * mode, the approach and force flags, the ILS centre and angle and the configured approach angle
 * are static and shared across tests. So keep saves them before each test, and putBack restores
 * them after. The tests cover the state words, setting the centre from the player or from numbers,
 * the clamped approach angle, registered points across a data reload, and the deviations drawn
 * while an aircraft is engaged.
 */
package lordelix.modsystem.navigation.ils;

import lordelix.TestHost;
import lordelix.modcore.config.APMConfig;
import lordelix.modsystem.apmdatamanager.CommandILSDataFileManager;
import lordelix.modsystem.navigation.ClientNavSetting;
import lordelix.modsystem.navigation.EnumNavMode;
import net.minecraft.entity.Entity;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CommandILSCliTest {
	private EnumNavMode mode;
	private boolean approaching, force;
	private double x, y, z, ang;
	private int approachAng;

	@BeforeEach
	void keep() {
		mode = ClientNavSetting.INSTANCE.getNavMode();
		approaching = CommandILSManager.approaching;
		force = CommandILSManager.force;
		x = CommandILSManager.centerX;
		y = CommandILSManager.centerY;
		z = CommandILSManager.centerZ;
		ang = CommandILSManager.ilsAngDeg;
		approachAng = APMConfig.INSTANCE.getApproachAng();
	}

	@AfterEach
	void putBack() {
		ClientNavSetting.INSTANCE.setNavMode(mode);
		CommandILSManager.approaching = approaching;
		CommandILSManager.force = force;
		CommandILSManager.setPosAndAng(x, y, z, ang);
		APMConfig.INSTANCE.setApproachAng(approachAng);
	}

	/**
	 * Sends the command as chat and returns only the last chat line. For commands that print
	 * several lines, only the final line is compared.
	 */
	private static String ils(String args) throws Exception {
		TestHost.get().chat("/ILS " + args);
		return TestHost.lastChat();
	}

	/** The player stands at 2100.7 64.3 2100.2 facing 100 while the command runs. */
	private static String ilsAtMyPos(String args) throws Exception {
		// Saves the player's position and yaw, moves and turns the player, runs the command, then
		// restores both.
		Entity p = TestHost.get().mc.field_71439_g;
		double px = p.field_70165_t, py = p.field_70163_u, pz = p.field_70161_v;
		float yaw = p.field_70177_z;
		p.func_70107_b(2100.7, 64.3, 2100.2);
		p.field_70177_z = 100;
		String answer = ils(args);
		p.func_70107_b(px, py, pz);
		p.field_70177_z = yaw;
		return answer;
	}

	@Test
	void theStateCommandsSetTheClientStateAndAnswer() throws Exception {
		assertEquals("ILS set Disengage.", ils("Disengage"));
		// An empty argument reports the current state.
		assertEquals("ILS Disengage.", ils(""));
		assertEquals("ILS set Engage.", ils("Engage"));
		assertEquals(EnumNavMode.Command, ClientNavSetting.INSTANCE.getNavMode());
		ils("Disengage");
		assertEquals("ILS set Enabled, and set Approaching.", ils("Approach"));
		assertTrue(CommandILSManager.approaching && ClientNavSetting.INSTANCE.getNavMode() == EnumNavMode.Command);
		assertEquals("ILS force true.", ils("force TRUE"));
		assertEquals("ILS force false.", ils("force yes"));
		// Help prints 8 lines, the last being the DeletePos line.
		int lines = TestHost.get().mc.chat.size();
		assertEquals("/ILS DeletePos [posName] -> Delete registered pos with [posName].", ils("?"));
		assertEquals(lines + 8, TestHost.get().mc.chat.size());
	}

	@Test
	void theCentreIsSetFromThePlayerOrFromNumbersAndAWordIsAnError() throws Exception {
		// The position snaps to the block's x centre and whole y and z: 2100.7 becomes 2100.5,
		// 64.3 becomes 64.0, and 2100.2 becomes 2100.0.
		assertEquals("ILS set Pos [2100.5, 64.0, 2100.0 : 285.0]", ilsAtMyPos("SetNowPos")); // 280 to the nearest 15
		assertEquals("ILS Engage. Pos [2100.5, 64.0, 2100.0 : 285.0]", ils(""));
		assertEquals("ILS set Pos [10.0, 65.0, -20.5 : 90.0]", ils("SetPos 10 65 -20.5 90"));
		// A word where a number is expected ends in the game's generic command error. The centre
		// keeps the last valid x, 10.0.
		assertEquals("\u00a7cAn unknown error occurred while attempting to perform this command", ils("SetPos x 1 2 3"));
		assertEquals(10.0, CommandILSManager.centerX);
	}

	@Test
	void theApproachAngleIsClampedKeptInTheConfigAndShown() throws Exception {
		ils("ApproachAng 120");
		// 120 is stored as 90, the same clamp the config loader applies to ApproachAng.
		assertEquals("ILS Approach Ang set 90 Deg.", ils("ApproachAng"));
		assertTrue(new String(Files.readAllBytes(new File(TestHost.get().runDir, "config/LordeLix.cfg").toPath())).contains("I:ApproachAng=90"));
	}

	@Test
	void aRegisteredPointIsReadBackAtServerStartAndCanBeDeleted() throws Exception {
		assertEquals("Register this pos : T7", ilsAtMyPos("RegisterThisPos T7"));
		// Reloading the saved data stands for a server start, so the point must come back from the
		// file.
		CommandILSDataFileManager.loadILSData();
		ils("SetPos T7");
		// The angle comes back as -75, which is 285 less 360.
		assertEquals("2100.5 64.0 2100.0 -75.0", CommandILSManager.centerX + " " + CommandILSManager.centerY + " " + CommandILSManager.centerZ + " " + CommandILSManager.ilsAngDeg);
		assertEquals("Delete pos : T7", ils("DeletePos T7"));
		CommandILSDataFileManager.loadILSData();
		// After the delete and a second reload the name is gone, so deleting again reports nothing
		// removed.
		assertEquals("Not Delete pos.", ils("DeletePos T7"));
	}

	@Test
	void theDeviationsFromTheIlsAreShownInReceptionUntilDisengagedOrTouchdown() throws Exception {
		Host host = TestHost.get();
		List<String> drawn = host.mc.field_71466_p.drawn;
		Entity aircraft = host.spawn("aircraftmod.Aircraft", 2314.5, 75, 2350.5);
		TestHost.play("interact " + aircraft.func_145782_y(), "/ILS SetPos 2310 64 2300 0", "/ILS Engage");
		// right of the centre line (flying north to the ILS) and above the glide path
		assertEquals(Arrays.asList("LOC -4.6 @ 115 10", "G/S -5.7 @ 115 22"), drawn);
		TestHost.play("/ILS Disengage");
		assertTrue(drawn.isEmpty());
		aircraft.func_70107_b(2340.5, 66, 2350.5); // 31 degrees off the line, beyond ILSWideAng
		TestHost.play("/ILS Approach");
		assertTrue(drawn.isEmpty());
		// Back on the centre line x of 2310, hence LOC 0.0, and moving down 1 a tick.
		aircraft.func_70107_b(2310.5, 65.5, 2350.5);
		aircraft.field_70181_x = -1;
		TestHost.play("tick");
		assertEquals(Arrays.asList("LOC 0.0 @ 115 10", "G/S 6.1 @ 115 22"), drawn); // below the path
		TestHost.play("tick"); // touching down ends the approach
		assertFalse(CommandILSManager.approaching || ClientNavSetting.INSTANCE.getNavMode() != EnumNavMode.OFF || !drawn.isEmpty());
		// Dismounts, removes the aircraft and returns the player to spawn, so the shared world is
		// left as other tests expect.
		host.player.func_70078_a(null);
		aircraft.func_70106_y();
		host.tick(1);
		host.mc.field_71439_g.func_70107_b(0.5, 64, 0.5);
		host.tick(1);
	}
}
