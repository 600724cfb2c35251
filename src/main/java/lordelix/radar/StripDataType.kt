package lordelix.radar

/**
 * The fields of a [StripData]. The id is what goes over the network in place of the name.
 */
enum class StripDataType(val id: Int) {
    /**
     * These ids are sent over the network in place of the name, so an entry keeps its id, and a
     * new field takes an id no other entry uses.
     */
    DepartureAirport(0),
    CallSign(1),
    Squawk(2),
    AircraftType(3),
    AircraftEquipment(4),
    AlternativeAirport(5),
    ArrivalAirport(6),
    FlightType(7),
    Route(8),
    CruiseSpeed(9),
    InstructedAltitude(10),
    TempAltitude(11),
    InstructedHeading(12),
    InstructedSpeed(13),
    MemoLong(14),
    MemoShort(15),
    AtcType(16);

    companion object {
        /**
         * The type with that id; an unknown id throws.
         */
        fun getType(id: Int): StripDataType = values().first { it.id == id }
    }
}
