package lordelix.radar.striplistgui;

import lordelix.TestHost;
import lordelix.radar.ATCType;
import lordelix.radar.StripData;
import lordelix.radar.artsdisplay.ArtsDisplayGui;
import lordelix.radar.system.RadarSystemClient;
import lordelix.radar.system.RadarSystemServer;
import net.minecraft.entity.Entity;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

/** The ARTS display and its strip list window (Swing: needs a display, which .ci/run starts with Xvfb). */
class StripListTest {
	private Host host;
	private Entity car;
	private int x;

	/** A towing car 5 blocks south of an ARTS display at x, 64, 4100; the player opens the display and the radar sweeps once. */
	private void openDisplayOverCar(int x) throws Exception {
		// An assumption, not an assertion: without a display the test is skipped, and host stays
		// null.
		assumeFalse(GraphicsEnvironment.isHeadless(), "the strip list is a Swing window: it needs a display (.ci/run starts Xvfb)");
		this.x = x;
		host = TestHost.get();
		car = host.spawn("LordeLix.TowingCar", x + 0.5, 64, 4105.5);
		host.place("ArtsDisplay", x, 64, 4100, 0);
		host.tick(1);
		host.use(x, 64, 4100);
		// 100 ticks at 20 per second are 5 seconds, one radar sweep.
		host.tick(100);
		assertInstanceOf(ArtsDisplayGui.class, host.screen());
	}

	/** Clicks the car on the display: it is drawn 5 pixels below the centre of the 427 x 240 screen. */
	private void clickCar() {
		// 427 / 2 gives 213 for the centre column; 240 / 2 + 5 gives row 125.
		host.screen().clickMouse(213, 125, 0);
		host.tick(3);
	}

	@AfterEach
	void leave() throws Exception {
		// A test skipped by the headless assumption has opened nothing, so there is nothing to
		// undo.
		if (host == null) return;
		host.mc.field_71439_g.func_71053_j();
		car.func_70106_y();
		host.breakBlock(x, 64, 4100);
		host.chat("/APL RadarReset Reset");
		host.tick(2);
		RadarSystemServer.removeReceiverPlayer(host.player);
		// An empty task returns only after the Swing work queued before it, so this test's panel
		// updates end here.
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	void clickingATargetMakesItsStripThenStepsItsAtcTypeAndTheDeleteButtonRemovesIt() throws Exception {
		openDisplayOverCar(4040);
		int id = car.func_145782_y();
		clickCar();
		StripData strip = RadarSystemServer.stripList.get(id);
		assertTrue(strip.getCallSign().matches("mc\\d{4}"));
		assertEquals(strip.getCallSign(), RadarSystemClient.stripList.get(id).getCallSign());
		// The same object, not an equal copy: the window's strip is the client list's own.
		assertSame(RadarSystemClient.stripList.get(id), ((ArtsDisplayGui) host.screen()).getStripListGui().getStrips().get(id));
		StripPanel panel = panel(id);
		assertEquals(new Color(100, 100, 100), panel.getBackground());
		assertTrue(panel.getPreferredSize().height >= 80); // its four rows of 20 pixels

		// A second click on a target that has a strip steps its ATC type.
		clickCar();
		assertEquals(ATCType.UnderMyControl, strip.getAtcType());
		assertEquals(ATCType.UnderMyControl, RadarSystemServer.radarDataList.get(id).getAtcType());
		assertEquals(ATCType.UnderMyControl, RadarSystemClient.stripList.get(id).getAtcType());
		// The background is changed on the Swing thread; wait for that work before reading it.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(new Color(220, 220, 220), panel.getBackground());

		SwingUtilities.invokeAndWait(() -> ((AbstractButton) panel.getComponent(panel.getComponentCount() - 1)).doClick());
		host.tick(3);
		assertNull(RadarSystemServer.stripList.get(id));
		assertNull(RadarSystemClient.stripList.get(id));
		assertNull(panel(id));
	}

	@Test
	void editedStripFieldsReachTheServerAndComeBackToTheReceivers() throws Exception {
		openDisplayOverCar(4060);
		int id = car.func_145782_y();
		clickCar();
		StripPanel panel = panel(id);
		String[] typed = {"JAL123", "310", "120", "250", "ARERA DCT", "270", "memo", "RJTT"};
		SwingUtilities.invokeAndWait(() -> {
			List<JTextComponent> fields = fields(panel);
			for (int i = 0; i < typed.length; i++) {
				fields.get(i).setText(typed[i]);
				// postActionEvent acts as pressing Enter, which only a JTextField has.
				if (fields.get(i) instanceof JTextField) ((JTextField) fields.get(i)).postActionEvent();
			}
			fields.get(7).setCaretPosition(0);
			fields.get(7).replaceSelection("X"); // typed before the end of a full field: dropped
		});
		// Still RJTT, not XRJTT: four letters fill the arrival field.
		assertEquals("RJTT", fields(panel).get(7).getText());
		host.tick(5); // the echo is shown, and the refresh sends nothing back
		StripData server = RadarSystemServer.stripList.get(id), client = RadarSystemClient.stripList.get(id);
		for (StripData strip : new StripData[] {server, client}) {
			assertEquals("JAL123", strip.getCallSign());
			assertEquals(310, strip.getInstructedAltitude());
			assertEquals(120, strip.getTempAltitude());
			assertEquals(250, strip.getInstructedSpeed());
			assertEquals("ARERA DCT", strip.getRoute());
			assertEquals("270", strip.getInstructedHeading());
			assertEquals("memo", strip.getMemoLong());
			assertEquals("RJTT", strip.getArrivalAirport());
		}
	}

	/** The panel of the entity's strip in the open strip list window, or null. */
	private static StripPanel panel(int entityID) throws Exception {
		List<StripPanel> found = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			// getFrames also returns disposed frames; isDisplayable skips them.
			for (Frame f : Frame.getFrames()) if (f.isDisplayable()) collect(f, entityID, found);
		});
		return found.isEmpty() ? null : found.get(0);
	}

	private static void collect(Container c, int entityID, List<StripPanel> found) {
		for (Component child : c.getComponents()) {
			if (child instanceof StripPanel && ((StripPanel) child).getStripData().getEntityID() == entityID) found.add((StripPanel) child);
			else if (child instanceof Container) collect((Container) child, entityID, found);
		}
	}

	/** The panel's text fields in their order: call sign, altitude, temporary altitude, speed, route, heading, memo, arrival. */
	private static List<JTextComponent> fields(StripPanel panel) {
		List<JTextComponent> fields = new ArrayList<>();
		// Only the panel's direct children count: a field nested in another container would be
		// missed and shift every index after it.
		for (Component c : panel.getComponents()) if (c instanceof JTextComponent) fields.add((JTextComponent) c);
		return fields;
	}
}
