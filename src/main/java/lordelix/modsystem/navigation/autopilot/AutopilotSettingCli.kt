/*
 * Client-side mirror of the autopilot panel: every setter sends a packet to the server instead of
 * storing the value. Each packet bundles the new value with the current values of its group
 * (engage, throttle, roll, course or pitch), so the server always receives a complete group. Reads
 * come from the underscore fields, which every setter except courseA leaves untouched. A read
 * right after a write therefore returns the old value unless those fields are written elsewhere.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.modcore.PacketHandlerAPM

object AutopilotSettingCli : IAutopilotSetting() {
    /**
     * Engage logic does not run on the client, so this method does nothing.
     */
    override fun checkAndManageAPEngage() {}
    var _fd: Boolean = false
    override var fd: Boolean
        get() = _fd
        set(value) {
            // Example: with _autoThrottle true and both commands false, setting fd to true sends
            // MessageAPEngageSetting(true, true, false, false).
            syncEngageData(fd = value)
        }
    var _autoThrottle: Boolean = false
    override var autoThrottle: Boolean
        get() = _autoThrottle
        set(value) {
            syncEngageData(autoThrottle = value)
        }
    var _cmdA: Boolean = false
    override var cmdA: Boolean
        get() = _cmdA
        set(value) {
            syncEngageData(cmdA = value)
        }
    var _cmdB: Boolean = false
    override var cmdB: Boolean
        get() = _cmdB
        set(value) {
            syncEngageData(cmdB = value)
        }

    /**
     * The defaults read the backing fields at call time, so any argument that is left out is
     * filled with the value currently held.
     */
    fun syncEngageData(
        fd: Boolean = this._fd,
        autoThrottle: Boolean = this._autoThrottle,
        cmdA: Boolean = this._cmdA,
        cmdB: Boolean = this._cmdB
    ) {
        PacketHandlerAPM.sendPacketServer(MessageAPEngageSetting(fd, autoThrottle, cmdA, cmdB))
    }

    var _throttleMode: EnumEngageThrottleMode = EnumEngageThrottleMode.SPEED
    override var throttleMode: EnumEngageThrottleMode
        get() = _throttleMode
        set(value) {
            syncThrottleData(throttleMode = value)
        }
    var _ias: Int = 0
    override var ias: Int
        get() = _ias
        set(value) {
            syncThrottleData(ias = value)
        }

    fun syncThrottleData(
        throttleMode: EnumEngageThrottleMode = this._throttleMode,
        ias: Int = this._ias
    ) {
        PacketHandlerAPM.sendPacketServer(MessageAPThrottleSetting(throttleMode, ias))
    }

    var _rollMode: EnumRollMode = EnumRollMode.HDGSEL
    override var rollMode: EnumRollMode
        get() = _rollMode
        set(value) {
            syncRollData(rollMode = value)
        }
    var _bankMode: EnumHedingBank = EnumHedingBank.A_20
    override var bankMode: EnumHedingBank
        get() = _bankMode
        set(value) {
            syncRollData(bankMode = value)
        }
    var _headingActive: Int = 360
    override var headingActive: Int
        get() = _headingActive
        set(value) {
            syncRollData(headingActive = value)
        }

    /**
     * Not synced on its own: its value only reaches the server with the next roll-group packet.
     */
    override var headingReady: Int = 360

    fun syncRollData(
        rollMode: EnumRollMode = this._rollMode,
        bankMode: EnumHedingBank = this._bankMode,
        headingActive: Int = this._headingActive,
        headingReady: Int = this.headingReady
    ) {
        PacketHandlerAPM.sendPacketServer(
            MessageAPRollSetting(
                rollMode,
                bankMode,
                headingActive,
                headingReady
            )
        )
    }

    var _courseA: Int = 360
    override var courseA: Int
        get() = _courseA
        set(value) {
            // Unlike the other setters, this one stores the value locally before sending. It then
            // passes the value as the courseA argument, with _courseB filled in by default.
            _courseA = value
            syncCourseData(value)
        }
    var _courseB: Int = 360
    override var courseB: Int
        get() = _courseB
        set(value) {
            syncCourseData(courseB = value)
        }

    fun syncCourseData(
        courseA: Int = this._courseA,
        courseB: Int = this._courseB
    ) {
        PacketHandlerAPM.sendPacketServer(MessageAPCourseSetting(courseA, courseB))
    }

    var _pitchMode: EnumPitchMode = EnumPitchMode.ALTHOLD
    override var pitchMode: EnumPitchMode
        get() = _pitchMode
        set(value) {
            syncPitchData(pitchMode = value)
        }
    var _altitudeActive: Int = 70
    override var altitudeActive: Int
        get() = _altitudeActive
        set(value) {
            syncPitchData(altitude = value)
        }

    /**
     * Not part of MessageAPPitchSetting: only _altitudeActive is sent, as the altitude.
     */
    var altitudeReady: Int = 70

    fun syncPitchData(
        pitchMode: EnumPitchMode = this._pitchMode,
        altitude: Int = this._altitudeActive
    ) {
        PacketHandlerAPM.sendPacketServer(MessageAPPitchSetting(pitchMode, altitude))
    }
}
