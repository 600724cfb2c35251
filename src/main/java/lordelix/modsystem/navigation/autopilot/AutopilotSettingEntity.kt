package lordelix.modsystem.navigation.autopilot

import lordelix.modcore.PacketHandlerAPM
import lordelix.modsystem.navigation.frequency.FrequencyID
import net.minecraft.entity.Entity
import net.minecraft.entity.player.EntityPlayerMP

/**
 * Server-side autopilot settings of one aircraft, started by player. The setters only store; the
 * sync methods send a group of values to player, whose client mirror is AutopilotSettingCli.
 */
class AutopilotSettingEntity(val aircraft: Entity, private val player: EntityPlayerMP) : IAutopilotSetting() {
    /**
     * The carrier the aircraft rides while engaged; null otherwise.
     */
    var carrier: EntityAutopilotCarrier? = null

    /**
     * The nav radio's frequencies; null when none is selected.
     */
    var freqActive: FrequencyID? = null
    var freqStandby: FrequencyID? = null

    /**
     * Engages through AutopilotManager when fd and a command channel are on, otherwise disengages.
     */
    override fun checkAndManageAPEngage() {
        // engage comes from the switches in IAutopilotSetting, so call this only after all of them
        // are stored, as the engage message handler does.
        if (engage) {
            AutopilotManager.engage(aircraft, player)
        } else {
            AutopilotManager.disEngage(aircraft)
        }
    }

    /**
     * These setters only store; the client sees a change only through a sync or a reply message.
     */
    override var fd: Boolean = false
    override var autoThrottle: Boolean = false
    override var cmdA: Boolean = false
    override var cmdB: Boolean = false

    /**
     * Each sync sends one group; the client copies the values and sets its update flag.
     */
    fun syncEngageData() {
        PacketHandlerAPM.sendPacketEPM(MessageAPEngageSetting(fd, autoThrottle, cmdA, cmdB), player)
    }

    override var throttleMode: EnumEngageThrottleMode = EnumEngageThrottleMode.SPEED
    override var ias: Int = 0

    fun syncThrottleData() {
        PacketHandlerAPM.sendPacketEPM(MessageAPThrottleSetting(throttleMode, ias), player)
    }

    override var rollMode: EnumRollMode = EnumRollMode.HDGSEL
    override var bankMode: EnumHedingBank = EnumHedingBank.A_20
    /**
     * Headings and courses start at 360, the same default the course message uses.
     */
    override var headingActive: Int = 360
    override var headingReady: Int = 360

    fun syncRollData() {
        PacketHandlerAPM.sendPacketEPM(MessageAPRollSetting(rollMode, bankMode, headingActive, headingReady), player)
    }

    override var courseA: Int = 360
    override var courseB: Int = 360

    override var pitchMode: EnumPitchMode = EnumPitchMode.ALTHOLD
    override var altitudeActive: Int = 70

    fun syncPitchData() {
        PacketHandlerAPM.sendPacketEPM(MessageAPPitchSetting(pitchMode, altitudeActive), player)
    }
}
