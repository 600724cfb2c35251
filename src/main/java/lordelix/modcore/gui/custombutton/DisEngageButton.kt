/*
 * Draws a wide disengage button from a 255-by-90 texture region, anchored at its top-left corner.
 * It is scaled so its width equals size while its height keeps the 255:90 ratio. Drawing binds the
 * shared texture, sets the hover flag, scales and draws, greys the area while disabled, then
 * reverses the scale and translation. setEnabled returns the button for chaining.
 */
package lordelix.modcore.gui.custombutton

import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.util.ResourceLocation
import org.lwjgl.opengl.GL11

/**
 * The height follows the texture's ratio, so size 102 gives a height of 36.
 */
class DisEngageButton(id: Int, x: Double, y: Double, size: Double) : GuiButtonDouble(id, x, y, size, 90 * size / 255, "") {
    private val size: Double
    private val scale: Double
    private val scale1: Double

    override fun func_146112_a(mc: Minecraft, mouseX: Int, mouseY: Int) {
        GL11.glPushMatrix()
        mc.func_110434_K().func_110577_a(btSwitch)
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f)
        this.field_146123_n = mouseX >= this.getXPosD() && mouseY >= this.getYPosD() && mouseX < this.getXPosD() + this.field_146120_f && mouseY < this.getYPosD() + this.field_146121_g
        GL11.glEnable(GL11.GL_BLEND)
        OpenGlHelper.func_148821_a(770, 771, 1, 0)
        GL11.glBlendFunc(770, 771)
        GL11.glTranslated(this.getXPosD(), this.getYPosD(), 0.0)
        GL11.glScaled(this.scale, this.scale, this.scale)
        this.func_73729_b(0, 0, 0, 0, 255, 90)
        // darken the button while it is disabled
        if (!this.field_146124_l) {
            func_73733_a(0, 0, 255, 90, -1609560048, -1605349296)
        }
        // The scale is undone before the translation, which restores the unscaled origin for the
        // call below.
        GL11.glScaled(this.scale1, this.scale1, this.scale1)
        GL11.glTranslated(-this.getXPosD(), -this.getYPosD(), 0.0)
        this.func_146119_b(mc, mouseX, mouseY)
        GL11.glPopMatrix()
    }

    fun setEnabled(enabled: Boolean): DisEngageButton {
        this.field_146124_l = enabled
        return this
    }

    /**
     * The scale is computed here from size, so size 102 gives a scale of 0.4 and an inverse of
     * 2.5.
     */
    init {
        this.size = size
        this.scale = this.size / 255.0
        this.scale1 = 1.0 / this.scale
    }

    companion object {
        protected val btSwitch = ResourceLocation("lordelix:textures/gui/AP_DisEngage.png")
    }
}
