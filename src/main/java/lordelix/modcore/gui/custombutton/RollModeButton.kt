/*
 * Roll-mode counterpart of the pitch button, where four roll modes map to cells of a 2-by-2 grid
 * on the roll texture sheets. The sheet follows the light mode that the base draw routine passes
 * in. The constructor reads the mode's column and row once and keeps them for every draw.
 */
package lordelix.modcore.gui.custombutton

import lordelix.modsystem.navigation.autopilot.EnumRollMode
import lordelix.util.Pair
import java.util.EnumMap
import net.minecraft.util.ResourceLocation

class RollModeButton(id: Int, x: Int, y: Int, size: Int, val mode: EnumRollMode, lightMode: EnumButtonLightMode = EnumButtonLightMode.OFF) : EnumModeButton<RollModeButton>(id, x, y, size, lightMode) {
    override fun getTexturue(lightMode : EnumButtonLightMode): ResourceLocation {
        // Each light mode has its own sheet, and the cell's position within it stays the same.
        return when (lightMode) {
            EnumButtonLightMode.OFF -> btSwitch_OFF
            EnumButtonLightMode.StandBy -> btSwitch_StandBy
            EnumButtonLightMode.ON -> btSwitch_ON
        }
    }

    public override fun setEnabled(enabled: Boolean): RollModeButton {
        this.field_146124_l = enabled
        return this
    }

    override fun getTxOffset(): Int {
        return txOffset
    }

    override fun getTyOffset(): Int {
        return tyOffset
    }
    private val txOffset : Int
    private val tyOffset : Int
    init {
        // !! throws when the mode has no entry in the map, so every mode used here needs one.
        val p: Pair<Int, Int> = bottonTextureIndexMap[this.mode]!!
        this.txOffset = p.key
        this.tyOffset = p.value
    }

    companion object {
        val btSwitch_ON = ResourceLocation("lordelix:textures/gui/AP_Roll_ON.png")
        val btSwitch_StandBy = ResourceLocation("lordelix:textures/gui/AP_Roll_StandBy.png")
        val btSwitch_OFF = ResourceLocation("lordelix:textures/gui/AP_Roll_OFF.png")
        val bottonTextureIndexMap: EnumMap<EnumRollMode, Pair<Int, Int>> = EnumMap(EnumRollMode::class.java)

        /**
         * Filled once when the class is initialised: APP at (1, 1) draws from texture pixel 116,
         * 111, and VORLOC at (0, 1) from 0, 111.
         */
        init {
            bottonTextureIndexMap.put(EnumRollMode.HDGSEL, Pair(0, 0))
            bottonTextureIndexMap.put(EnumRollMode.LNAV, Pair(1, 0))
            bottonTextureIndexMap.put(EnumRollMode.VORLOC, Pair(0, 1))
            bottonTextureIndexMap.put(EnumRollMode.APP, Pair(1, 1))
        }
    }
}
