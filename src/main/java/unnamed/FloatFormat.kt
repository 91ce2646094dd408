/*
 * Formats a Float to a given number of decimals, rounding half away from zero, with negative
 * digits treated as zero; NaN and infinities get fixed text.
 */
package unnamed

import kotlin.math.pow

fun Float.formatFloat(digits: Int): String {
    return if (isNaN()) {
        "NaN"
    } else if (isInfinite()) {
        if (this < 0) "-Infinity" else "Infinity"
    } else {
        val safeDigits = maxOf(digits, 0)
        val m = 10.0.pow(safeDigits).toFloat()
        val raw = this * m
        val rounded = raw.toInt()
        // Example: 1.25f with 1 digit gives raw 12.5, truncated 12, mantissa 13, result "1.3".
        val mantissa = if (raw - rounded >= 0.5f) rounded + 1 else if (raw - rounded <= -0.5f) rounded - 1 else rounded
        val value = mantissa / m
        if (safeDigits > 0) {
            value.toString()
        } else {
            value.toInt().toString()
        }
    }
}
