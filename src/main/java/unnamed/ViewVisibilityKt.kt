package unnamed

import android.view.View

/** Shows the view (VISIBLE); [animate] is accepted for callers that ask for a fade, which is not played. */
fun View.show(animate: Boolean = false) {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space (GONE). */
fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.makeVisible() = show()

fun View.makeHidden() = hide()

/** Hides the view and keeps its space (INVISIBLE). */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/** dp to whole pixels with the system's display density. */
fun dpToPxInt(dp: Int): Int = dpToPx(dp)
