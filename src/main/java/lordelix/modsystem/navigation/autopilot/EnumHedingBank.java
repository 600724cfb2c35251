package lordelix.modsystem.navigation.autopilot;

/**
 * The bank limit in heading select, 10° to 30°. The mode is the detent of the heading knob's
 * outer ring, 0..4, so A_20 is the middle one.
 */
public enum EnumHedingBank {
    /**
     * The heading knob's outer ring reports this mode and is set back from bankMode.mode, so a new
     * limit needs a new detent.
     */
    A_10(0),
    A_15(1),
    A_20(2),
    A_25(3),
    A_30(4),
    ;
    public final int mode;
    EnumHedingBank(int mode) {
        this.mode = mode;
    }

    /**
     * The mode is used as the ordinal, so modes must stay 0, 1, ... in declaration order; an
     * out-of-range value throws.
     */
    public static EnumHedingBank getFromMode(int mode) {
        return values()[mode];
    }
}
