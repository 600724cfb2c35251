package lordelix.modcore.gui.custombutton;

/**
 * A button that turns with the mouse wheel; the screen passes it each frame's wheel movement.
 */
public interface IdoWheel {
	/**
	 * dWheel may be zero. The implementer checks the mouse position itself.
	 */
	void doWheel(int mouseX, int mouseY, int dWheel);
}
