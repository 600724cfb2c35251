package lordelix.radar;

/**
 * Who handles a radar target; a click on a target with a strip on the ARTS display steps to the next
 * one in this order, and the strip colour follows it.
 */
public enum ATCType {
    /**
     * Sent by name in RadarData, so renaming a constant breaks reading. Declaration order sets the
     * click cycle.
     */
    NotUnderMyControl,
    UnderMyControl,
    Departure,
    Arrival
}
