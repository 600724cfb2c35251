/*
 * Immutable int 2D vector with value equality, a hash matching it, and component-wise arithmetic
 * that wraps on overflow.
 */
package lordelix.util

import net.minecraft.tileentity.TileEntity

class Vec2I(@JvmField val x: Int, @JvmField val y: Int) {
    constructor(tile: TileEntity) : this(tile.field_145851_c, tile.field_145849_e)

    override fun equals(other: Any?): Boolean {
        return if (other is Vec2I) {
            x == other.x && y == other.y
        } else false
    }

    operator fun plus(other: Vec2I): Vec2I {
        return Vec2I(
            x + other.x,
            y + other.y
        )
    }

    operator fun minus(other: Vec2I): Vec2I {
        return Vec2I(
            x - other.x,
            y - other.y
        )
    }

    operator fun times(other: Int): Vec2I {
        return Vec2I(
            x * other,
            y * other
        )
    }

    /**
     * Integer division truncates toward zero, so (-3, 5) / 2 is (-1, 2); dividing by 0 throws
     * ArithmeticException.
     */
    operator fun div(other: Int): Vec2I {
        return Vec2I(
            x / other,
            y / other
        )
    }

    /**
     * For (1, 2) the hash is 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = x
        result = 31 * result + y
        return result
    }
}
