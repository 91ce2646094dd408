package unnamed

import android.content.Context
import android.view.View

/** A view that PooledViewGroup lends to one holder at a time. */
internal class PooledView(context: Context) : View(context) {
    /** Drops what the last holder left on the view (its drawable and pressed state) before the next holder gets it. */
    fun reset() {
        isPressed = false
        background = null
    }
}
