package lordelix.modsystem.navigation

/**
 * Client-side navigation state. Starts OFF.
 */
object ClientNavSetting {
    /**
     * A plain var: the nav mode knob in AutopilotGui sets it without sending anything.
     */
    var navMode: EnumNavMode = EnumNavMode.OFF
}
