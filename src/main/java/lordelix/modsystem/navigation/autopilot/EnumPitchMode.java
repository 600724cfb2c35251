package lordelix.modsystem.navigation.autopilot;

/**
 * The autopilot's pitch modes: VNAV, vertical speed, altitude hold, level change and approach.
 */
public enum EnumPitchMode {
    /**
     * AutopilotGui gives each button the id biPitch + mode, so modes must stay below 10.
     */
    VNAV(0),
    VS(1),
    ALTHOLD(2),
    LVLCHG(3),
    APP(4),
    ;
    public final int mode;
    EnumPitchMode(int mode) {
        this.mode = mode;
    }

    /**
     * The mode is used as the ordinal, so modes must stay 0, 1, ... in declaration order; an
     * out-of-range value throws.
     */
    public static EnumPitchMode getFromMode(int mode) {
        return values()[mode];
    }
}
