package unnamed

import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToLong

/** This value with [digits] decimals (rounded half up), as text; NaN and infinities as their names. */
internal fun Float.formatToString(digits: Int): String {
    if (isNaN()) return "NaN"
    if (isInfinite()) return if (this < 0f) "-Infinity" else "Infinity"
    val clampedDigits = max(digits, 0)
    val pow = 10.0.pow(clampedDigits)
    val rounded = (this * pow).roundToLong() / pow
    return if (clampedDigits > 0) rounded.toFloat().toString() else rounded.toLong().toString()
}
