package lordelix.radar

/**
 * A transponder code, e.g. 1200 for VFR.
 */
class Squawk(val squawk: Int) {
    /**
     * The code as four digits, e.g. "0700".
     */
    override fun toString(): String = "%04d".format(squawk)
}
