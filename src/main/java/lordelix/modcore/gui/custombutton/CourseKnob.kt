/*
 * A SimpleKnob variant with its own course knob texture and a cubed wheel response.
 */
package lordelix.modcore.gui.custombutton

import lordelix.util.Consumer
import net.minecraft.util.ResourceLocation

class CourseKnob(id: Int, x: Int, y: Int, size: Int, onValueChange: Consumer) : SimpleKnob(id, x, y, size, onValueChange) {
    override fun getButtonTextures(): ResourceLocation {
        return this.buttonTextures
    }

    /**
     * Cubing keeps the sign and grows quickly: a wheel step of 2 becomes 8, and -3 becomes -27.
     */
    override fun executeDWheel(dWheel: Int): Int {
        return dWheel * dWheel * dWheel
    }

    fun setKnobAngle(ang: Int) {
        this.setKnobAngle(ang.toDouble())
    }

    private val buttonTextures = ResourceLocation("lordelix",
            "textures/gui/AP_Course_Knob.png")
}
