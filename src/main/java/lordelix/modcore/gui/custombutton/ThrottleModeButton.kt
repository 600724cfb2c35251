/*
 * Draws an autopilot throttle-mode button: the light mode picks one of three texture sheets, and
 * the throttle mode picks a cell within that sheet. The companion's EnumMap maps each throttle
 * mode to a column and row pair. The constructor reads that pair once into the offsets that
 * getTxOffset and getTyOffset hand to the EnumModeButton base.
 */
package lordelix.modcore.gui.custombutton

import lordelix.modsystem.navigation.autopilot.EnumEngageThrottleMode
import lordelix.util.Pair
import java.util.EnumMap
import net.minecraft.util.ResourceLocation

class ThrottleModeButton(id: Int, x: Int, y: Int, size: Int, val mode: EnumEngageThrottleMode,
                         lightMode: EnumButtonLightMode = EnumButtonLightMode.OFF) : EnumModeButton<ThrottleModeButton>(id, x, y, size, lightMode) {



    /**
     * The `!!` throws during construction if the mode has no entry in the map. Only N1, SPEED, CMD
     * and CWS are filled in, so any other mode fails here.
     */
    private val txOffset = bottonTextureIndexMap.get(mode)!!.key
    private val tyOffset = bottonTextureIndexMap.get(mode)!!.value


    override fun getTexturue(lightMode: EnumButtonLightMode): ResourceLocation {
        return when (lightMode) {
            EnumButtonLightMode.OFF -> btSwitch_OFF
            EnumButtonLightMode.StandBy -> btSwitch_StandBy
            EnumButtonLightMode.ON -> btSwitch_ON
        }
    }

    /**
     * Returns the button itself so the call can be chained after construction.
     */
    override fun setEnabled(enabled: Boolean): ThrottleModeButton {
        this.field_146124_l = enabled
        return this
    }

    override fun getTxOffset(): Int {
        return txOffset
    }

    override fun getTyOffset(): Int {
        return tyOffset
    }


    companion object {

        val btSwitch_ON = ResourceLocation("lordelix:textures/gui/AP_Throttle_ON.png")
        val btSwitch_StandBy = ResourceLocation("lordelix:textures/gui/AP_Throttle_StandBy.png")
        val btSwitch_OFF = ResourceLocation("lordelix:textures/gui/AP_Throttle_OFF.png")

        val bottonTextureIndexMap :EnumMap<EnumEngageThrottleMode,Pair<Int,Int>> = EnumMap(EnumEngageThrottleMode::class.java)

        init {
            // The key is the column (txOffset) and the value the row (tyOffset). SPEED at (1,0) is
            // one cell right of N1, and CWS at (1,1) is diagonal to it.
            bottonTextureIndexMap[EnumEngageThrottleMode.N1] = Pair(0,0)
            bottonTextureIndexMap[EnumEngageThrottleMode.SPEED] = Pair(1,0)
            bottonTextureIndexMap[EnumEngageThrottleMode.CMD] = Pair(0,1)
            bottonTextureIndexMap[EnumEngageThrottleMode.CWS] = Pair(1,1)
        }

    }
}
