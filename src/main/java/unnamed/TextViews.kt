package unnamed

import android.widget.TextView

val TextView.textWidthPx: Int
    get() = measureTextWidth()

private fun TextView.measureTextWidth(): Int {
    // Single-line width in the current paint, truncated to whole pixels; wrapping and padding are
    // ignored.
    return paint.measureText(text.toString()).toInt()
}
