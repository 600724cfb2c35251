/*
 * Declares autopilot modes and targets for subclasses to implement, plus a one-shot update flag
 * and values derived from the modes.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.util.MathHelperAirPort

abstract class IAutopilotSetting {
    var update: Boolean = false

    /**
     * @return UpdateFlag
     */
    fun isUpdate(): Boolean {
        // Read-and-clear: the first call after update is set returns true, and later calls return
        // false until it is set again.
        return if (update) {
            this.update = false
            true
        } else false
    }

    var _engagedFlag = false
    abstract var fd: Boolean
    abstract var autoThrottle: Boolean
    abstract var cmdA: Boolean
    abstract var cmdB: Boolean
    val engage: Boolean
        get() {
            // Example: fd true with only cmdB on gives true; fd false gives false whatever the
            // commands are.
            return this.fd && (this.cmdA || this.cmdB)
        }
    abstract var throttleMode: EnumEngageThrottleMode
    abstract var ias: Int
    abstract var rollMode: EnumRollMode
    abstract var bankMode: EnumHedingBank
    abstract var courseA: Int
    abstract var courseB: Int
    fun canUseVOR(): Boolean {
        return true
    }

    fun getVORCourseAngDeg(useA: Boolean): Int {
        // The course is normalised by floor360 for VORLOC, APP and HDGSEL, while LNAV throws, so
        // callers must check rollMode first.
        return when (rollMode) {
            EnumRollMode.VORLOC, EnumRollMode.APP, EnumRollMode.HDGSEL -> {
                return if (useA) MathHelperAirPort.floor360(courseA) else MathHelperAirPort.floor360(
                    courseB
                )
            }
            EnumRollMode.LNAV -> {
                throw IllegalStateException("When using VORCourseAng, AP-RollMode must be VORLOC or APP.")
            }
        }
    }

    abstract var headingActive: Int
    abstract var headingReady: Int
    abstract fun checkAndManageAPEngage()
    abstract var pitchMode: EnumPitchMode
    abstract var altitudeActive: Int
}
