/*
 * Draws a two-state toggle switch as a button half as wide as it is tall. Setting switchUp rotates
 * the same texture 180 degrees, and a disabled button is darkened. Every change to switchUp
 * reports 1 or 0 to the optional indicator, including once during construction. Drawing works in
 * the texture's 127x255 pixel space, then undoes each transform in reverse.
 */
package lordelix.modcore.gui.custombutton

import lordelix.util.Consumer
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.util.ResourceLocation
import org.lwjgl.opengl.GL11

class ToggleButton(id: Int,x: Double,y: Double,size: Double,switchUp: Boolean=false, val indicator: Consumer?=null) : GuiButtonDouble(id,x,y,size/2,size,"") {

    /**
     * The backing field starts false. The init block assigns the constructor argument through this
     * setter, so the indicator also sees the initial state.
     */
    var switchUp = false
        set(value) {
            field = value
            indicator?.accept(if(value) 1 else 0)
        }
    private val size: Double
    private val scale: Double
    private val scale1: Double

    init {
        this.size=size
        // Maps the 255-pixel texture height onto the button height. For example, size 51 gives
        // scale 0.2, so the 127-pixel width spans 25.4, close to the button width of 25.5.
        scale = this.size /255
        this.switchUp = switchUp
        // The reciprocal of scale, used later to undo the scaling.
        scale1 = 1/scale

    }


    fun setEnabled(enabled: Boolean): ToggleButton {
        this.field_146124_l = enabled
        return this
    }

    override fun func_146112_a(minecraft: Minecraft, mouseX: Int, mouseY: Int) {
        GL11.glPushMatrix()
        minecraft.func_110434_K().func_110577_a(btSwitch)
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f)
        // Hover is tested with the unscaled double position and the button's width and height,
        // before any transform is applied.
        field_146123_n = mouseX >= xPosD && mouseY >= yPosD && mouseX < xPosD + field_146120_f && mouseY < yPosD + field_146121_g

        GL11.glEnable(GL11.GL_BLEND)
        OpenGlHelper.func_148821_a(770, 771, 1, 0)
        GL11.glBlendFunc(770, 771)

        val reverse = if(switchUp) 180.0 else 0.0

        GL11.glTranslated(xPosD, yPosD, 0.0)
        GL11.glScaled(scale, scale, scale)
        // Rotation is about the texture centre (63.5, 127.5), so the flipped switch stays in the
        // same rectangle.
        GL11.glTranslated(63.5, 127.5, 0.0)
        GL11.glRotated(reverse, 0.0, 0.0, 1.0)
        GL11.glTranslated(-63.5, -127.5, 0.0)
        this.func_73729_b(0,0,0, 0, 127, 255) // toggle texture
        if (!field_146124_l) {
            func_73733_a(0, 0, 127, 255, -0x5fefeff0, -0x5fafafb0) // 蓋_半透明黒
        }
        // Reverses the rotate, scale and translate in the opposite order, so func_146119_b runs in
        // the button's unscaled coordinates.
        GL11.glTranslated(63.5, 127.5, 0.0)
        GL11.glRotated(-reverse, 0.0, 0.0, 1.0)
        GL11.glTranslated(-63.5, -127.5, 0.0)
        GL11.glScaled(scale1, scale1, scale1)
        GL11.glTranslated(-xPosD, -yPosD, 0.0)
        func_146119_b(minecraft, mouseX, mouseY)
        GL11.glPopMatrix()


    }

    companion object {

        protected val btSwitch = ResourceLocation("lordelix:textures/gui/toggle.png")

    }
}
