package unnamed

import kotlin.math.pow
import kotlin.math.roundToLong

/** The value rounded half up to [decimals] places after the point (Size2's toString prints its sides so). */
fun Float.roundToDecimals(decimals: Int): Float {
    val scale = 10f.pow(decimals)
    return (this * scale).roundToLong() / scale
}
