/*
 * Wraps a degree value with no range check or normalization, so 370 or NaN are kept as given.
 * Radians are computed from degrees on every read, and the companion's helpers convert either way.
 */
package unnamed

/**
 * An angle in degrees (latitude, longitude, bearing).
 */
@JvmInline
value class Angle private constructor(val degrees: Double) : Comparable<Angle> {

    val radians: Double
        get() = Math.toRadians(degrees)

    /**
     * Uses Double's total order, so NaN sorts above every value and -0.0 below 0.0.
     */
    override fun compareTo(other: Angle): Int = degrees.compareTo(other.degrees)

    override fun toString(): String = "$degrees°"

    companion object {
        fun fromDegrees(degrees: Double): Angle = Angle(degrees)

        fun of(degrees: Double): Angle = Angle(degrees)

        fun degreesToRadians(angle: Angle): Double = angle.radians

        fun toRadians(degrees: Double): Double = Math.toRadians(degrees)

        fun toDegrees(angle: Angle): Double = angle.degrees
    }
}
