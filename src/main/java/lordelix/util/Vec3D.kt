/*
 * An immutable double position, built from values or copied from an entity's coordinates, with
 * value equality.
 */
package lordelix.util

import net.minecraft.entity.Entity

class Vec3D(
    @JvmField val x: Double,
    @JvmField val y: Double,
    @JvmField val z: Double
) {
    /**
     * Takes the entity's position.
     */
    constructor(entity: Entity) : this(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v)

    /**
     * Coordinates are compared exactly, so positions that differ only by rounding are unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Vec3D) {
            x == other.x && y == other.y && z == other.z
        } else false
    }

    /**
     * Mixes the three hashes with the multiplier 31, so positions can key hash maps and sets.
     */
    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + z.hashCode()
        return result
    }
}
