/*
 * Compares floats within an inclusive absolute tolerance, by default 1e-5.
 */
package unnamed

import kotlin.math.abs

internal fun Float.approxEquals(other: Float, tolerance: Float = 1e-5f) =
    abs(this - other) <= tolerance
