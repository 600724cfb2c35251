/*
 * An immutable integer block position with value equality, usable as a set or map key, and printed
 * as (x, y, z).
 */
package lordelix.util

class Vec3I(@JvmField val x: Int, @JvmField val y: Int, @JvmField val z: Int) {

    override fun equals(other: Any?): Boolean {
        return if (other is Vec3I) {
            x == other.x && y == other.y && z == other.z
        } else false
    }

    override fun hashCode(): Int {
        var result = x
        result = 31 * result + y
        result = 31 * result + z
        return result
    }

    override fun toString(): String = "($x, $y, $z)"
}
