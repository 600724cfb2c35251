/*
 * Immutable double 2D vector with value equality and component-wise arithmetic; the tile
 * constructor takes field_145851_c as x and field_145849_e as y.
 */
package lordelix.util

import net.minecraft.tileentity.TileEntity

class Vec2D(
    @JvmField val x: Double,
    @JvmField val y: Double
) {
    constructor(tile: TileEntity) : this(tile.field_145851_c.toDouble(), tile.field_145849_e.toDouble())

    override fun equals(other: Any?): Boolean {
        return if (other is Vec2D) {
            // Compares by IEEE rules, so 0.0 equals -0.0 and a NaN component never equals itself.
            x == other.x && y == other.y
        } else false
    }

    operator fun plus(other: Vec2D): Vec2D {
        return Vec2D(
            x + other.x,
            y + other.y
        )
    }

    operator fun minus(other: Vec2D): Vec2D {
        return Vec2D(
            x - other.x,
            y - other.y
        )
    }

    operator fun times(other: Double): Vec2D {
        return Vec2D(
            x * other,
            y * other
        )
    }

    /**
     * Dividing by 0.0 gives infinite or NaN components, not an exception; for example (1, 0) / 0.0
     * is (Infinity, NaN).
     */
    operator fun div(other: Double): Vec2D {
        return Vec2D(
            x / other,
            y / other
        )
    }

    /**
     * Combines both components so equal vectors hash alike for use as map keys; adding 0.0 turns
     * -0.0, which equals 0.0, into 0.0.
     */
    override fun hashCode(): Int {
        var result = (x + 0.0).hashCode()
        result = 31 * result + (y + 0.0).hashCode()
        return result
    }
}
