package lordelix.towingcar;

/**
 * A gate request from the driver. The modeID is what travels in the DataWatcher, so NON must
 * stay 0, the value the watcher starts with.
 */
public enum GateAction {
    NON(0),
    GateOpen(1),
    PickUp(2),
    Release(3),
    GateClose(4),
    ;
    public final int modeID;

    GateAction(int modeID) {
        this.modeID = modeID;
    }

    /**
     * Gives null for a number no action has.
     */
    public static GateAction getModeFromNum(int modeID) {
        // An unknown number returns null, so a value read from the DataWatcher can come back null.
        for (GateAction action : values()) {
            if (action.modeID == modeID) {
                return action;
            }
        }
        return null;
    }
}
