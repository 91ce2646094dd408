package unnamed

import android.widget.TextView

val TextView.textWidthPx: Int
    get() = measureTextWidth()

private fun TextView.measureTextWidth(): Int {
    // Single-line width in the current paint, truncated to whole pixels; wrapping and padding are
    // ignored.
    return paint.measureText(text.toString()).toInt()
}

object TextViews {
    /**
     * Shows the text, or hides the view when there is none.
     */
    fun bindText(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }
}
