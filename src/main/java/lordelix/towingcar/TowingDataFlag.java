package lordelix.towingcar;

/**
 * The towing car's synced values. memberID is the flag's number in TowingDataFlagMessage; flagID
 * is its DataWatcher index (0 and 1 belong to Entity, so these stay distinct within 2..31).
 */
public enum TowingDataFlag {
    /**
     * A new flag needs a memberID and a DataWatcher index that no other flag uses, with the index
     * also clear of the entity's own 0 and 1.
     */
    GuiOpen(0, 20),
    GateAction(1, 21),
    Brake(2, 22),
    Dismount(3, 23),
    GateMode(4, 24),
    ;
    public final int memberID;
    public final int flagID;

    TowingDataFlag(int memberID, int flagID) {
        this.memberID = memberID;
        this.flagID = flagID;
    }

    /**
     * Gives null for a number no flag has.
     */
    public static TowingDataFlag getFlagFromMemberID(int memberID) {
        for (TowingDataFlag flag : values()) {
            if (flag.memberID == memberID) {
                return flag;
            }
        }
        return null;
    }
}
