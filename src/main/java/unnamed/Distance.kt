/*
 * Wraps a meter count in an inline value class; besides zero, the meters extension is the only way
 * to build one, and all arithmetic goes back through it.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Represents a distance measured in meters.
 */
@JvmInline
value class Distance private constructor(private val valueMeters: Double) : Comparable<Distance> {

    val inMeters: Double
        get() = valueMeters

    operator fun plus(other: Distance): Distance = (inMeters + other.inMeters).meters

    /**
     * Subtraction negates, then adds: 5.meters - 2.meters is 5 + (-2) = 3 meters.
     */
    operator fun minus(other: Distance): Distance = this + -other

    operator fun times(scale: Double): Distance = (inMeters * scale).meters

    operator fun unaryMinus(): Distance = (-inMeters).meters

    /**
     * For example, 100 meters at 4 meters per second gives 25 seconds.
     */
    fun timeToTravel(speed: Speed): Duration =
        (inMeters / speed.inMetersPerSecond).seconds

    override fun compareTo(other: Distance): Int = valueMeters.compareTo(other.valueMeters)

    companion object {

        private val ZERO = Distance(0.0)

        val zero: Distance
            get() = ZERO

        val Number.meters: Distance
            get() = Distance(toDouble())
    }
}
