/*
 * Draws a square indicator from its own texture sheet, and the indicator flag chooses which 127 by
 * 127 region is drawn.
 */
package lordelix.modcore.gui.Indicator

import net.minecraft.client.Minecraft
import net.minecraft.util.ResourceLocation
import org.lwjgl.opengl.GL11

class MAIndicator(xPosition: Double, yPosition: Double, size: Double, indicator: Boolean = false)
	: Indicator(xPosition, yPosition, size, indicator) {

	private val indicatorTextures: ResourceLocation = ResourceLocation("lordelix:textures/gui/FD_Indicator.png")

	override fun func_146112_a(mc: Minecraft, mouseX: Int, mouseY: Int) {
		GL11.glPushMatrix()
		mc.func_110434_K().func_110577_a(indicatorTextures)

		// Unlike BarIndicator, the flag shifts the third argument, and true selects offset 0 while
		// false selects 128.
		val xOffset = if (indicator) 0 else 128
		GL11.glColor4f(1f, 1f, 1f, 1f)
		GL11.glTranslated(xPos, yPos, 0.0)
		GL11.glScaled(scale, scale, scale)
		func_73729_b(0, 0, xOffset, 0, 127, 127)
		GL11.glPopMatrix()

	}
}
