// Stand-in for the maker's popup bubble library (com.yandex.bubbles, not in the tree): a hint bubble
// (a text in a popup window) shown under the view it is anchored to. Only the members the code calls.
package com.yandex.bubbles

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class PopupBubble internal constructor(private val textView: TextView) {
    private val window = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    fun anchorTo(anchor: View) {
        window.showAsDropDown(anchor)
    }

    fun isShowing(): Boolean = window.isShowing

    fun dismissNow() {
        window.dismiss()
    }

    /** Fades the bubble out, then removes it. */
    fun dismissAnimated() {
        textView.animate().alpha(0f).withEndAction { window.dismiss() }.start()
    }

    class Builder internal constructor(context: Context) {
        internal val textView = TextView(context)
        private var textViewCreated: (TextView.() -> Unit)? = null

        fun setText(textRes: Int) {
            textView.setText(textRes)
        }

        fun setBackgroundColor(color: Int) {
            textView.background = ColorDrawable(color)
        }

        fun onTextViewCreated(block: TextView.() -> Unit) {
            textViewCreated = block
        }

        internal fun build(): PopupBubble {
            textViewCreated?.invoke(textView)
            return PopupBubble(textView)
        }
    }
}

fun createPopupBubble(context: Context, block: PopupBubble.Builder.() -> Unit): PopupBubble =
    PopupBubble.Builder(context).apply(block).build()
