package lordelix.modcore.gui.custombutton;

import net.minecraft.client.gui.GuiButton;

/**
 * A button placed and sized in doubles. GuiButton keeps the rounded ints; the exact position is
 * kept here for drawing.
 */
public class GuiButtonDouble extends GuiButton {
	private final double xPosD, yPosD;

	public GuiButtonDouble(int id, double x, double y, double width, double height, String text) {
		// Each value is rounded, not truncated: 10.5 gives 11 and 10.4 gives 10. Only x and y keep
		// their doubles.
		super(id, (int) Math.round(x), (int) Math.round(y), (int) Math.round(width), (int) Math.round(height), text);
		this.xPosD = x;
		this.yPosD = y;
	}

	public double getXPosD() {
		return xPosD;
	}

	public double getYPosD() {
		return yPosD;
	}
}
