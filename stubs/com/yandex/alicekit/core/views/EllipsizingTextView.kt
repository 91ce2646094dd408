// Stand-in for the maker's alicekit library (not served): its EllipsizingTextView, a text view that
// leaves room after its last line (the message's status sits there). Called members only.
package com.yandex.alicekit.core.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

open class EllipsizingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    /** The width, in pixels, kept free after the last line. */
    var lastLinePadding: Int = 0
        private set

    fun setLastLinePadding(padding: Int) {
        if (padding == lastLinePadding) return
        lastLinePadding = padding
        requestLayout()
    }
}
