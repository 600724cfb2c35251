package lordelix.modsystem.navigation.autopilot;

/**
 * The autopilot's roll modes: heading select, LNAV, VOR/localizer and approach.
 */
public enum EnumRollMode {
    /**
     * AutopilotGui gives each button the id biRoll + mode, so modes must stay below 10.
     */
    HDGSEL(0),
    LNAV(1),
    VORLOC(2),
    /**
     * Picking this in AutopilotGui also sets pitch mode APP.
     */
    APP(3),
    ;
    public final int mode;
    EnumRollMode(int mode) {
        this.mode = mode;
    }

    /**
     * The mode is used as the ordinal, so modes must stay 0, 1, ... in declaration order; an
     * out-of-range value throws.
     */
    public static EnumRollMode getFromMode(int mode) {
        return values()[mode];
    }
}
