package lordelix.modsystem.navigation.navsetting

import lordelix.modcore.PacketHandlerAPM
import lordelix.modsystem.navigation.autopilot.MessageEntityUseFreqData
import lordelix.modsystem.navigation.frequency.FrequencyID

/**
 * Client mirror of the nav radio: the active and standby frequencies. The server does not answer
 * MessageEntityUseFreqData, so each setter writes the local field and then sends both frequencies
 * to the server. The public backing fields can be written without sending anything.
 */
object NavSettingCli {
    /**
     * The client stores "no frequency" as ID 0, so both start there.
     */
    var _navFreqActiveID: FrequencyID = FrequencyID(0)
    var navFreqActiveID: FrequencyID
        get() = _navFreqActiveID
        set(value) {
            _navFreqActiveID = value
            // Passes the new value explicitly; the standby frequency is taken from its backing
            // field.
            syncFreqData(navFreqActiveID = value)
        }
    var _navFreqStandByID: FrequencyID = FrequencyID(0)
    var navFreqStandByID: FrequencyID
        get() = _navFreqStandByID
        set(value) {
            _navFreqStandByID = value
            syncFreqData(navFreqStandByID = value)
        }

    /**
     * The defaults read the backing fields at call time, so a frequency that is left out is sent
     * as it is now.
     */
    fun syncFreqData(
        navFreqActiveID: FrequencyID = this._navFreqActiveID,
        navFreqStandByID: FrequencyID = this._navFreqStandByID
    ) {
        // Both frequencies go in every message, so the server always receives a full pair.
        PacketHandlerAPM.sendPacketServer(MessageEntityUseFreqData(navFreqActiveID, navFreqStandByID))
    }
}
