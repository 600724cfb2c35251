package lordelix.radar;

/**
 * ordinal() gives IFR 0 and VFR 1, so reordering changes those values.
 */
public enum FlightType {
    IFR,//Instrument Flight Rules
    VFR//Visual Flight Rules
}
