/*
 * Pitch-mode button that shows one of four cells from the pitch texture sheets. The companion map
 * gives each pitch mode its column and row in a 2-by-2 grid. The constructor reads these once into
 * the offsets that the base class uses when drawing, and the sheet follows the light mode.
 */
package lordelix.modcore.gui.custombutton

import lordelix.modsystem.navigation.autopilot.EnumPitchMode
import lordelix.util.Pair
import java.util.EnumMap
import net.minecraft.util.ResourceLocation

class PitchModeButton(id: Int, x: Int, y: Int, size: Int, val mode: EnumPitchMode, lightMode: EnumButtonLightMode = EnumButtonLightMode.OFF) : EnumModeButton<PitchModeButton>(id, x, y, size, lightMode) {
    override fun getTexturue(lightMode : EnumButtonLightMode): ResourceLocation {
        // Switches on the lightMode property rather than the parameter, and because the base
        // passes that property in, both give the same result.
        return when (this.lightMode) {
            EnumButtonLightMode.OFF -> btSwitch_OFF
            EnumButtonLightMode.StandBy -> btSwitch_StandBy
            EnumButtonLightMode.ON -> btSwitch_ON
        }
    }

    public override fun setEnabled(enabled: Boolean): PitchModeButton {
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
        // A mode with no map entry makes !! throw when the button is built; the pair's key is the
        // column and its value the row.
        val p: Pair<Int, Int> = bottonTextureIndexMap[this.mode]!!
        this.txOffset = p.key
        this.tyOffset = p.value
    }

    companion object {
        val btSwitch_ON = ResourceLocation("lordelix:textures/gui/AP_Pitch_ON.png")
        val btSwitch_StandBy = ResourceLocation("lordelix:textures/gui/AP_Pitch_StandBy.png")
        val btSwitch_OFF = ResourceLocation("lordelix:textures/gui/AP_Pitch_OFF.png")
        val bottonTextureIndexMap: EnumMap<EnumPitchMode, Pair<Int, Int>> = EnumMap(EnumPitchMode::class.java)

        /**
         * Runs once when the class is initialised, so the map is filled before any constructor
         * reads it; LVLCHG at (1, 1) draws from texture pixel 116, 111.
         */
        init {
            bottonTextureIndexMap.put(EnumPitchMode.VNAV, Pair(0, 0))
            bottonTextureIndexMap.put(EnumPitchMode.VS, Pair(1, 0))
            bottonTextureIndexMap.put(EnumPitchMode.ALTHOLD, Pair(0, 1))
            bottonTextureIndexMap.put(EnumPitchMode.LVLCHG, Pair(1, 1))
        }
    }
}
