/*
 * Shared base that gives indicator subclasses their position, the indicator flag and the drawing
 * scale.
 */
package lordelix.modcore.gui.Indicator

import kotlin.math.roundToInt
import net.minecraft.client.gui.GuiButton

abstract class Indicator(val xPos: Double, val yPos: Double, val size: Double, var indicator: Boolean) :
		GuiButton(-1, xPos.roundToInt(), yPos.roundToInt(), size.roundToInt(), size.roundToInt(), "") {
	/**
	 * Maps 255 texture units to size; for example, size 51 gives a scale of 0.2.
	 */
	protected val scale = size / 255
	init {
		field_146124_l = false
	}
}
