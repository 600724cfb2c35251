package lordelix.radar.artsdisplay;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.gui.ContainerAirPort;
import lordelix.radar.ATCType;
import lordelix.radar.RadarData;
import lordelix.radar.StripData;
import lordelix.radar.striplistgui.StripListGui;
import lordelix.radar.system.RadarSystemClient;
import lordelix.util.Vec3D;

import java.util.List;

import net.minecraft.client.gui.inventory.GuiContainer;

/**
 * The ARTS radar screen: the targets of RadarSystemClient around its tile, north up, one pixel per
 * block, the tile at the centre of the screen. It opens the strip list window of its tile while it
 * is open.
 */
public class ArtsDisplayGui extends GuiContainer {
	/**
	 * Pixels per block.
	 */
	private static final double scale = 1.0;
	/**
	 * A click picks the nearest target at most this many pixels away.
	 */
	private static final double pickRadius = 4.0;

	/**
	 * Colours are 0xAARRGGBB with alpha FF, so every fill is opaque.
	 */
	private static final int colorScope = 0xFF001000;
	private static final int colorTarget = 0xFF00E000;
	private static final int colorTargetWithStrip = 0xFFFFFFFF;
	private static final int colorLog = 0xFF008000;

	private final ArtsDisplayTile tile;
	private StripListGui stripListGui;

	public ArtsDisplayGui(ArtsDisplayTile tile) {
		super(new ContainerAirPort());
		this.tile = tile;
	}

	public StripListGui getStripListGui() {
		return stripListGui;
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		// initGui runs again when the window is resized, so the strip list is made only once.
		if (stripListGui == null) {
			stripListGui = new StripListGui(tile);
			stripListGui.addStrip(RadarSystemClient.stripList);
			stripListGui.open();
		}
	}

	@Override
	public void func_73876_c() {
		super.func_73876_c();
		// Writes queued from the strip window go out once per tick. stripListGui is already set
		// here because initGui runs first.
		stripListGui.sendRequests();
	}

	@Override
	public void func_146281_b() {
		super.func_146281_b();
		// Pending writes are sent before the strip window closes, so nothing typed just before the
		// screen closed is lost.
		stripListGui.dispose();
	}

	// X on the screen of a world x (east is right)
	private double screenX(double x) {
		// The centre of the tile's block (x + 0.5) maps to the middle of the screen. For example,
		// a target 10 blocks east of it is drawn 10 px right of width / 2.
		return field_146294_l / 2.0 + (x - (tile.field_145851_c + 0.5)) * scale;
	}

	// Y on the screen of a world z (south is down)
	private double screenY(double z) {
		return field_146295_m / 2.0 + (z - (tile.field_145849_e + 0.5)) * scale;
	}

	/**
	 * The target shown nearest to the point, or null when none is within pickRadius.
	 */
	private RadarData getTargetAt(int mouseX, int mouseY) {
		RadarData nearest = null;
		// Starting from the radius squared leaves out anything farther away. Because the test is
		// <=, the later target wins a tie.
		double nearestDistSq = pickRadius * pickRadius;
		for (RadarData data : RadarSystemClient.radarDataList.values()) {
			Vec3D pos = data.getPos();
			double dx = screenX(pos.x) - mouseX;
			double dy = screenY(pos.z) - mouseY;
			double distSq = dx * dx + dy * dy;
			if (distSq <= nearestDistSq) {
				nearest = data;
				nearestDistSq = distSq;
			}
		}
		return nearest;
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int button) {
		super.func_73864_a(mouseX, mouseY, button);
		if (button != 0) return;
		RadarData target = getTargetAt(mouseX, mouseY);
		if (target == null) return;
		int entityID = target.getEntityID();
		StripData strip = RadarSystemClient.INSTANCE.getStripData(entityID);
		// The server makes the strip, or changes the ATC type, and sends the result back; nothing
		// changes here until then.
		if (strip == null) {
			PacketHandlerAPM.sendPacketServer(ArtsDisplayDataSync.Companion.syncAddStrip(tile, entityID));
		} else {
			ATCType[] types = ATCType.values();
			// Steps through ATCType in declaration order and wraps from the last type back to the
			// first.
			ATCType next = types[(strip.getAtcType().ordinal() + 1) % types.length];
			PacketHandlerAPM.sendPacketServer(ArtsDisplayDataSync.Companion.syncATCType(tile, entityID, next));
		}
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		func_73733_a(0, 0, field_146294_l, field_146295_m, colorScope, colorScope);
		for (RadarData data : RadarSystemClient.radarDataList.values()) {
			// the older positions as dots, then the target and its label
			List<Vec3D> posLog = data.getPosLog();
			// The loop starts at 1, so the first entry of the log is never drawn as a dot.
			for (int i = 1; i < posLog.size(); i++) {
				int x = (int) screenX(posLog.get(i).x);
				int y = (int) screenY(posLog.get(i).z);
				func_73733_a(x, y, x + 1, y + 1, colorLog, colorLog);
			}
			Vec3D pos = data.getPos();
			int x = (int) screenX(pos.x);
			int y = (int) screenY(pos.z);
			StripData strip = RadarSystemClient.INSTANCE.getStripData(data.getEntityID());
			int color = strip == null ? colorTarget : colorTargetWithStrip;
			// A 3x3 square centred on the target: the pixels from x - 1 up to, but not including,
			// x + 2.
			func_73733_a(x - 1, y - 1, x + 2, y + 2, color, color);
			// The call sign goes above the target and the altitude below. The altitude is
			// truncated toward zero and padded to three digits, so y 64.7 shows as 064.
			if (strip != null) {
				field_146289_q.func_85187_a(strip.getCallSign(), x + 4, y - 9, color, false);
			}
			// altitude in blocks
			field_146289_q.func_85187_a(String.format("%03d", (int) pos.y), x + 4, y + 1, color, false);
		}
	}
}
