package lordelix.towingcar;

/**
 * The gate and lift state of a towing car. The modeID is what travels in the DataWatcher, so
 * Closed must stay 0, the value the watcher starts with.
 */
public enum GateMode {
    /**
     * Values read back are matched by number, so an id stays with its mode, and a new mode takes
     * an id no other mode uses.
     */
    Closed(0),
    Opening(1),
    Opened(2),
    PickUp(3),
    LiftUp(4),
    CanRun(5),
    LiftDown(6),
    Closing(7),
    ;
    public final int modeID;

    GateMode(int modeID) {
        this.modeID = modeID;
    }

    /**
     * Gives null for a number no mode has.
     */
    public static GateMode getModeFromNum(int modeID) {
        for (GateMode mode : values()) {
            if (mode.modeID == modeID) {
                return mode;
            }
        }
        return null;
    }
}
