package lordelix.blocks.facility.pbb;

/**
 * The driver seat's synced values. memberID is the flag's number in PBBDataFlagMessage; flagID is
 * its DataWatcher index (0 and 1 belong to Entity, so these stay distinct within 2..31).
 */
public enum PBBDataFlag {
    GuiOpen(0, 20),
    Brake(1, 21),
    Dismount(2, 22),
    CameraReset(3, 23),
    Left(4, 24),
    Right(5, 25),
    Up(6, 26),
    Down(7, 27),
    ;
    /**
     * Each memberID must be unique: the lookup below returns the first flag that matches.
     */
    public final int memberID;
    /**
     * The index the flag's value is kept at on the seat.
     */
    private final int flagID;

    PBBDataFlag(int memberID, int flagID) {
        this.memberID = memberID;
        this.flagID = flagID;
    }

    public int getFlagID() {
        return flagID;
    }

    /**
     * Gives null for a number no flag has.
     */
    public static PBBDataFlag getFlagFromMemberID(int memberID) {
        // A linear scan over eight flags.
        for (PBBDataFlag flag : values()) {
            if (flag.memberID == memberID) {
                return flag;
            }
        }
        return null;
    }
}
