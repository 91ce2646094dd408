package unnamed

import kotlin.time.Duration
import kotlin.time.toDuration
import kotlin.time.DurationUnit

private fun infinityOfSign(value: Long): Duration =
    if (value < 0L) -Duration.INFINITE else Duration.INFINITE

/**
 * Returns `valueNs - origin` in [unit] as a duration, saturating to an infinite
 * duration when [origin] is saturated or the difference overflows.
 */
fun saturatingDiff(valueNs: Long, origin: Long, unit: DurationUnit): Duration {
    // origin is Long.MIN_VALUE or Long.MAX_VALUE
    if ((1L or (origin - 1L)) == Long.MAX_VALUE) {
        return -infinityOfSign(origin)
    }
    return saturatingFiniteDiff(valueNs, origin, unit)
}

private fun saturatingFiniteDiff(value1: Long, value2: Long, unit: DurationUnit): Duration {
    val result = value1 - value2
    // The subtraction overflowed
    if (((result xor value1) and (result xor value2).inv()) < 0L) {
        if (unit < DurationUnit.MILLISECONDS) {
            // Split into whole milliseconds and a remainder in unit so that neither part overflows
            val unitsInMilli = convertDurationUnit(1L, DurationUnit.MILLISECONDS, unit)
            val resultMs = value1 / unitsInMilli - value2 / unitsInMilli
            val resultUnit = value1 % unitsInMilli - value2 % unitsInMilli
            return resultMs.toDuration(DurationUnit.MILLISECONDS) + resultUnit.toDuration(unit)
        }
        return -infinityOfSign(result)
    }
    return result.toDuration(unit)
}
