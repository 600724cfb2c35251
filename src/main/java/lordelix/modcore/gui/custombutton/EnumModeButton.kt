/*
 * Abstract base for mode buttons whose artwork is a grid of 116-by-111 cells on a texture sheet,
 * with one sheet for each light mode. A subclass supplies the sheet for a light mode and the
 * column and row of its own cell. The draw routine binds that sheet, sets the hover flag from the
 * integer bounds, scales the cell to the button width and greys it while disabled. T is the
 * subclass type, so setEnabled can return it for chaining.
 */
package lordelix.modcore.gui.custombutton

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiButton
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.util.ResourceLocation
import org.lwjgl.opengl.GL11

/**
 * lightMode is mutable, and a change shows at the next draw because the sheet is looked up on
 * every call.
 */
abstract class EnumModeButton<T>(id: Int, x: Int, y: Int, size: Int, var lightMode: EnumButtonLightMode = EnumButtonLightMode.OFF) : GuiButton(id, x, y, size, size, "") {
    protected abstract fun getTxOffset(): Int

    protected abstract fun getTyOffset(): Int

    protected abstract fun getTexturue(lightMode: EnumButtonLightMode): ResourceLocation

    protected abstract fun setEnabled(enabled: Boolean): T

    override fun func_146112_a(mc: Minecraft, mouseX: Int, mouseY: Int) {
        GL11.glPushMatrix()
        mc.func_110434_K().func_110577_a(this.getTexturue(this.lightMode))
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f)
        this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g
        GL11.glEnable(GL11.GL_BLEND)
        OpenGlHelper.func_148821_a(770, 771, 1, 0)
        GL11.glBlendFunc(770, 771)
        GL11.glTranslated(this.field_146128_h.toDouble(), this.field_146129_i.toDouble(), 0.0)
        GL11.glScaled(this.scale, this.scale, this.scale)
        // pick the 116x111 cell of this mode from the texture sheet
        this.func_73729_b(0, 0, 116 * this.getTxOffset(), 111 * this.getTyOffset(), 116, 111)
        // The grey overlay is drawn 10 units further along z than the cell, and the translate
        // after it removes that offset.
        GL11.glTranslated(0.0, 0.0, 10.0)
        // darken the button while it is disabled
        if (!this.field_146124_l) {
            func_73733_a(0, 0, 116, 111, -1609560048, -1605349296)
        }
        GL11.glTranslated(0.0, 0.0, -10.0)
        GL11.glScaled(this.scale1, this.scale1, this.scale1)
        GL11.glTranslated(-this.field_146128_h.toDouble(), -this.field_146129_i.toDouble(), 0.0)
        this.func_146119_b(mc, mouseX, mouseY)
        GL11.glPopMatrix()
    }

    private val size: Int
    private val scale: Double
    private val scale1: Double

    /**
     * Width is set to size, and height is replaced by the cell ratio with the fraction dropped:
     * size 58 gives a scale of 0.5 and a height of 55.
     */
    init {
        this.size = size
        this.scale = this.size.toDouble() / 116.0
        this.scale1 = 1.0 / this.scale
        this.field_146120_f = this.size
        this.field_146121_g = (111 * this.scale).toInt()
    }
}
