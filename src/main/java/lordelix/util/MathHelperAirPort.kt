package lordelix.util

import kotlin.math.floor

object MathHelperAirPort {
    /**
     * Floors the angle and wraps it into [0, 360); for example -90.5 gives 269.
     */
    @JvmStatic
    fun floor360(angDeg: Double): Int = Math.floorMod(floor(angDeg).toInt(), 360)

    @JvmStatic
    fun floor360(angDeg: Float): Int = floor360(angDeg.toDouble())

    /**
     * For example, -90 gives 270 and 720 gives 0.
     */
    @JvmStatic
    fun floor360(angDeg: Int): Int = Math.floorMod(angDeg, 360)

    /**
     * Wraps into [-π, π).
     */
    @JvmStatic
    fun wrapAngleToPI_double(angRad: Double): Double {
        // Kotlin's % keeps the sign of the dividend, so a negative remainder is lifted by 2π. For
        // example, -4 rad becomes about 2.28.
        val ang = (angRad + Math.PI) % (2 * Math.PI)
        return (if (ang < 0) ang + 2 * Math.PI else ang) - Math.PI
    }

    /**
     * Wraps into [0, 360).
     */
    @JvmStatic
    fun wrapAngleTo360_double(angDeg: Double): Double {
        // For example, -30.5 gives 329.5.
        val ang = angDeg % 360.0
        return if (ang < 0) ang + 360.0 else ang
    }
}
