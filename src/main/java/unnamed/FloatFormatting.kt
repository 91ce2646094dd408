package unnamed

import kotlin.math.max
import java.util.Locale

/** This value with [digits] decimals (rounded half up), as text; NaN and infinities as their names. */
internal fun Float.formatToString(digits: Int): String {
    if (isNaN()) return "NaN"
    if (isInfinite()) return if (this < 0f) "-Infinity" else "Infinity"
    val clampedDigits = max(digits, 0)
    return String.format(Locale.ROOT, "%.${clampedDigits}f", this)
}
