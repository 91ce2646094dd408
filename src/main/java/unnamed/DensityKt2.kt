/*
 * Converts dp values to pixels by multiplying by the system display density, which is read once
 * from the system resources; the Int-returning variants round to the nearest pixel.
 */
package unnamed

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Example: 3 dp at density 2.75 gives 8.25, which rounds to 8.
 */
fun dpToPx(value: Int): Int {
    val density = displayMetrics.density
    val result = value * density
    return result.roundToInt()
}

fun dpToPxFloat(value: Int): Float {
    val density = displayMetrics.density
    val result = value * density
    return result
}

fun floatDpToPx(value: Float): Float {
    val density = displayMetrics.density
    val result = value * density
    return result
}

fun Int.dpToPxRounded(): Int {
    val density = displayMetrics.density
    val result = this * density
    return result.roundToInt()
}

private val displayMetrics = Resources.getSystem().displayMetrics
