/*
 * Converts a speed in metres per second to whole kilometres per hour.
 */
package unnamed

import kotlin.math.roundToInt

public fun Double.metersPerSecondToKilometersPerHour(): Int = toKilometersPerHour()

/**
 * Multiplying by 3.6 converts the units, then the result rounds to the nearest Int; for example,
 * 10.0 gives 36.0, which becomes 36.
 */
private fun Double.toKilometersPerHour(): Int = (this * 3.6).roundToInt()
