/*
 * Converts durations between kotlin.time units using java.util.concurrent.TimeUnit; the Double
 * version keeps fractions and the Long versions truncate.
 */
package unnamed

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object DurationConverter {
    @JvmStatic
    fun convertDouble(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
        // TimeUnit.convert truncates, so 1 s in ms gives 1000 but 1 ms in s gives 0, which picks
        // the division branch.
        val sourceCoefficient = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
        return if (sourceCoefficient > 0) {
            // Source units are larger than target units (or equal)
            value * sourceCoefficient
        } else {
            // Target units are larger than source units
            val targetCoefficient = sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit())
            // Example: 1500.0 ms to s divides by 1000, giving 1.5.
            value / targetCoefficient
        }
    }

    @JvmStatic
    fun convertLong(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    @JvmStatic
    fun convertLongUnits(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return convertLong(value, sourceUnit, targetUnit)
    }
}
