/*
 * Draws a bar indicator from its own texture sheet, and the indicator flag chooses which source
 * region is used.
 */
package lordelix.modcore.gui.Indicator

import net.minecraft.client.Minecraft
import net.minecraft.util.ResourceLocation
import org.lwjgl.opengl.GL11

class BarIndicator(xPosition: Double, yPosition: Double, size: Double, indicator: Boolean = false)
	: Indicator(xPosition, yPosition, size, indicator) {

	private val indicatorTextures: ResourceLocation = ResourceLocation("lordelix:textures/gui/AP_Indicator.png")

	override fun func_146112_a(mc: Minecraft, mouseX: Int, mouseY: Int) {
		GL11.glPushMatrix()
		mc.func_110434_K().func_110577_a(indicatorTextures)

		// The flag only shifts the fourth offset passed to func_73729_b by 128; the position, the
		// scale and the 255 by 60 size stay the same.
		val yOffset = if (indicator) 128 else 0
		GL11.glColor4f(1f, 1f, 1f, 1f)
		GL11.glTranslated(xPos, yPos, 0.0)
		GL11.glScaled(scale, scale, scale)
		func_73729_b(0, 0, 0, yOffset, 255, 60)
		GL11.glPopMatrix()

	}
}
