package unnamed

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Converts [value] from [sourceUnit] to [targetUnit], truncating toward zero and clamping to the Long range.
 */
fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
