/*
 * An inline value class holding a speed in metres per second, created only through the companion's
 * factories and extension property.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import unnamed.Distance.Companion.meters

@JvmInline
value class Speed private constructor(
    private val valueMetersPerSecond: Double
) {

    val inMetersPerSecond: Double
        get() = valueMetersPerSecond

    /**
     * The duration is taken in fractional seconds, so 2 m/s over 1500 ms gives 3 metres.
     */
    fun timesDuration(duration: Duration): Distance = (
        inMetersPerSecond * duration.toDouble(DurationUnit.SECONDS)
    ).meters
    companion object {
        val ZERO = Speed(0.0)

        val zero: Speed
            get() = ZERO

        fun fromMetersPerSecond(value: Number): Speed = Speed(value.toDouble())

        val Number.metersPerSecond: Speed
            get() = Speed(toDouble())
    }
}
