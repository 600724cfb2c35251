package lordelix.modcore.gui.custombutton;

import net.minecraft.client.gui.GuiButton;

/**
 * A text field drawn as a button: clicking it starts an edit, and the screen writes the typed text
 * into its display string.
 */
public class StringInputGuiButton extends GuiButton {

	/**
	 * 200 wide and 20 high, GuiButton's usual size.
	 */
	public StringInputGuiButton(int id, int x, int y, String text) {
		this(id, x, y, 200, 20, text);
	}

	/**
	 * Adds no behaviour to GuiButton; the type alone marks the button as a text field.
	 */
	public StringInputGuiButton(int id, int x, int y, int width, int height, String text) {
		super(id, x, y, width, height, text);
	}
}
