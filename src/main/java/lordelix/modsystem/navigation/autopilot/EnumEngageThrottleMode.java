package lordelix.modsystem.navigation.autopilot;

/**
 * The autothrottle's modes: N1, speed, CMD, CWS, and NON for none.
 */
public enum EnumEngageThrottleMode {
    /**
     * AutopilotGui gives each button the id biThrottle + mode, so modes must stay below 10.
     */
    N1(0),
    SPEED(1),
    CMD(2),
    CWS(3),
    NON(4),
    ;
    public final int mode;
    EnumEngageThrottleMode(int mode) {
        this.mode = mode;
    }

    /**
     * The mode is used as the ordinal, so modes must stay 0, 1, ... in declaration order; an
     * out-of-range value throws.
     */
    public static EnumEngageThrottleMode getFromMode(int mode) {
        return values()[mode];
    }
}
