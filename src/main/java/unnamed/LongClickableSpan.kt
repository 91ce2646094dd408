package unnamed

import android.view.View

/** A text span that also answers a long press, drawn behind with [longClickBackgroundColor] while pressed. */
interface LongClickableSpan {
    fun onLongClick(widget: View)

    val longClickBackgroundColor: Int
}
