/*
 * Draws a square push button from one 255-by-255 texture region, scaled to the requested size and
 * centred on its x and y position, and greys it over while it is disabled. The draw routine binds
 * the shared texture, sets the hover flag from the mouse position, translates, scales and draws,
 * then undoes the transforms in reverse order before the final call. setEnabled writes the enabled
 * flag and returns the button, so calls can be chained.
 */
package lordelix.modcore.gui.custombutton

import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.util.ResourceLocation
import org.lwjgl.opengl.GL11

class BlackButton(id: Int, x: Double, y: Double, size: Double) : GuiButtonDouble(id, x, y, size, size, "") {
    /**
     * Maps the 255-pixel texture region to size screen pixels, so size 51 gives 0.2.
     */
    private val scale: Double = size / 255.0
    /**
     * Inverse of scale, used to undo the scaling after drawing; 0.2 gives 5.
     */
    private val scale1: Double = 1.0 / this.scale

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
        // the texture is drawn centered on the button position
        GL11.glTranslated(-127.5, -127.5, 0.0)
        this.func_73729_b(0, 0, 0, 0, 255, 255)
        // darken the button while it is disabled
        if (!this.field_146124_l) {
            func_73733_a(0, 0, 255, 255, -1609560048, -1605349296)
        }
        GL11.glTranslated(127.5, 127.5, 0.0)
        GL11.glScaled(this.scale1, this.scale1, this.scale1)
        GL11.glTranslated(-this.getXPosD(), -this.getYPosD(), 0.0)
        this.func_146119_b(mc, mouseX, mouseY)
        GL11.glPopMatrix()
    }

    fun setEnabled(enabled: Boolean): BlackButton {
        this.field_146124_l = enabled
        return this
    }

    companion object {
        protected val btSwitch = ResourceLocation("lordelix:textures/gui/AP_Push_Black.png")
    }
}
