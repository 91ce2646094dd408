/*
 * Converts dp to pixels by multiplying by the screen density and truncating toward zero.
 */
package unnamed

class DisplayDimensions {
    companion object {
        fun dpToPx(value: Int): Int =
            (value * displayMetrics2.density).toInt().toPixels()
    }
}

internal fun Int.toPixels(): Int = this
